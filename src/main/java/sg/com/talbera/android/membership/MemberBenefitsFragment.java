/*
 * Shows the membership benefits page from its layout and connects its two controls to the default
 * EventBus. A caller builds it through the shared factory, which puts the member flag into the
 * arguments. On every start the flag is read back, non-members get different labels, and each
 * control gets a listener that posts two events in a fixed order.
 */
package sg.com.talbera.android.membership;

import sg.com.talbera.android.ViewIds;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.EventBus;

import sg.com.talbera.android.R;
import sg.com.talbera.android.model2.Idle;
import sg.com.talbera.android.model2.Spare;
import sg.com.talbera.android.model2.Stub;
import sg.com.talbera.android.model2.Vacancy;

public final class MemberBenefitsFragment extends Fragment {

    private boolean isMember = true;

    /**
     * Shared factory instance; the private constructor keeps code outside this class from creating
     * another one.
     */
    public static final BenefitsFactory factory = new BenefitsFactory();

    public static final class BenefitsFactory {

        private BenefitsFactory() {
        }

        /**
         * Assigns the field directly and also writes it to the fragment's arguments Bundle.
         */
        public final MemberBenefitsFragment newInstance(boolean isMember) {
            MemberBenefitsFragment args;
            args = new MemberBenefitsFragment();
            args.isMember = isMember ;
            Bundle bundle = new Bundle();
            bundle.putBoolean("isMember", isMember);
            args.setArguments(bundle);

            return args;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_member_benefits, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The arguments Bundle survives the system re-creating the fragment, but the field does
        // not, so the flag is read again here; a Bundle without the key yields true.
        if (getArguments() != null) {
            isMember = getArguments().getBoolean("isMember", true);
        }

        // Only non-members are relabelled; members keep the text from the layout.
        if (!isMember) {
            ((Button)getView().findViewById(ViewIds.signUpButton)).setText(R.string.sign_up_now);
            ((TextView)getView().findViewById(ViewIds.moreDetailsText)).setText(R.string.more_details);
        }
        ((Button)getView().findViewById(ViewIds.signUpButton)).setOnClickListener(view -> {
            // Posted on the default bus one after the other, Vacancy before Stub.
            EventBus.getDefault().post(new Vacancy());
            EventBus.getDefault().post(new Stub());
        });

        ((TextView)getView().findViewById(ViewIds.moreDetailsText)).setOnClickListener(view -> {
            // Spare goes out first, then Idle.
            EventBus.getDefault().post(new Spare());
            EventBus.getDefault().post(new Idle());
        });
    }

}
