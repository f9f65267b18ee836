/*
 * Rebates tab of the membership pager: it inflates the rebates layout and connects two controls to
 * the default EventBus. RebatesFactory puts the member flag into the fragment's arguments. onStart
 * reads it back, swaps in sign-up and more-details labels when the flag is false, and sets
 * listeners that each post a pair of events.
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

public final class MemberRebatesFragment extends Fragment {

    /**
     * True unless arguments say otherwise; fragments built with the plain constructor keep this
     * value.
     */
    private boolean isMember = true;

    public static final RebatesFactory factory = new RebatesFactory();

    public static final class RebatesFactory {

        private RebatesFactory() {
        }

        /**
         * Only the Bundle copy of the flag is still there after the system re-creates the
         * fragment; the direct field write matters only until then.
         */
        public final MemberRebatesFragment newInstance(boolean isMember) {
            MemberRebatesFragment args;
            args = new MemberRebatesFragment();
            args.isMember = isMember ;
            Bundle bundle = new Bundle();
            bundle.putBoolean("isMember", isMember);
            args.setArguments(bundle);

            return args;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_member_rebates, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();

        // A missing key falls back to true; a null Bundle leaves the field untouched.
        if (getArguments() != null) {
            isMember = getArguments().getBoolean("isMember", true);
        }

        // The labels change only for non-members; member text comes from the layout.
        if (!isMember) {
            ((Button)getView().findViewById(ViewIds.signUpButton)).setText(R.string.sign_up_now);
            ((TextView)getView().findViewById(ViewIds.moreDetailsText)).setText(R.string.more_details);
        }

        ((Button)getView().findViewById(ViewIds.signUpButton)).setOnClickListener(view -> {
            // Posting order is Vacancy, then Stub.
            EventBus.getDefault().post(new Vacancy());
            EventBus.getDefault().post(new Stub());
        });

        ((TextView)getView().findViewById(ViewIds.moreDetailsText)).setOnClickListener(view -> {
            // Posting order is Spare, then Idle.
            EventBus.getDefault().post(new Spare());
            EventBus.getDefault().post(new Idle());
        });
    }
}
