/*
 * Fee tab of the membership pager: it inflates the fee layout and, each time it starts, connects
 * the sign-up button and more-details text to events on the default EventBus. The member flag
 * comes from the arguments written by FeeFactory.newInstance and defaults to true. When the flag
 * is false, both controls get non-member labels before their listeners are attached.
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

public final class MemberFeeFragment extends Fragment {

    /**
     * Stays true for instances built without the factory, such as the one MemberPagerAdapter
     * creates.
     */
    private boolean isMember = true;

    public static final FeeFactory factory = new FeeFactory();

    public static final class FeeFactory {

        private FeeFactory() {
        }

        /**
         * The flag is written to the field and to the Bundle; only the Bundle copy survives system
         * re-creation, and onStart reads that copy.
         */
        public final MemberFeeFragment newInstance(boolean isMember) {
            MemberFeeFragment args;
            args = new MemberFeeFragment();
            args.isMember = isMember ;
            Bundle bundle = new Bundle();
            bundle.putBoolean("isMember", isMember);
            args.setArguments(bundle);

            return args;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_member_fee, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        
        // With no arguments the field keeps its current value; with arguments but no key, the
        // default true applies.
        if (getArguments() != null) {
            isMember = getArguments().getBoolean("isMember", true);
        }
        if (!isMember) {
            ((Button)getView().findViewById(ViewIds.signUpButton)).setText(R.string.sign_up_now);
            ((TextView)getView().findViewById(ViewIds.moreDetailsText)).setText(R.string.more_details);
        }

        ((Button)getView().findViewById(ViewIds.signUpButton)).setOnClickListener(view -> {
            // Vacancy reaches the bus before Stub.
            EventBus.getDefault().post(new Vacancy());
            EventBus.getDefault().post(new Stub());
        });

        ((TextView)getView().findViewById(ViewIds.moreDetailsText)).setOnClickListener(view -> {
            // The more-details text posts Spare, then Idle.
            EventBus.getDefault().post(new Spare());
            EventBus.getDefault().post(new Idle());
        });


    }

}
