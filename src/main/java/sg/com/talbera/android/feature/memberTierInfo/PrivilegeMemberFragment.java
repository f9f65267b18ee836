/*
 * Shows the privilege tier page, which nests its own three-tab ViewPager inside a scroll view. On
 * each start it builds a PrivilegeTabsAdapter on the child fragment manager and binds the
 * TabLayout to the pager. The TabLayout then takes its tab titles from the adapter's getPageTitle.
 */
package sg.com.talbera.android.feature.memberTierInfo;

import sg.com.talbera.android.ViewIds;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import sg.com.talbera.android.R;

public final class PrivilegeMemberFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_privilege_member_tier, container, false);
    }

    @Override
    public void onStart() {

        super.onStart();

        setupTabs();
    }

    /**
     * Sets up the benefits, rebates and fee tabs.
     */
    private void setupTabs() {

        // getActivity is null when the fragment is detached; setup is skipped then.
        FragmentActivity context = getActivity();
        if (context != null) {

            // The tab pages are nested inside this fragment, itself a page of the outer pager, so
            // they belong to the child manager rather than the activity's.
            FragmentManager fm = getChildFragmentManager();
            PrivilegeTabsAdapter adapter = new PrivilegeTabsAdapter(fm, context);
            ((ViewPager) requireView().findViewById(ViewIds.viewPager)).setAdapter(adapter);
            ((ViewPager) requireView().findViewById(ViewIds.viewPager)).setOffscreenPageLimit(3);
            ((TabLayout) requireView().findViewById(ViewIds.tabLayout))
                    .setupWithViewPager(((ViewPager) requireView().findViewById(ViewIds.viewPager)));
            ((ScrollView) requireView().findViewById(ViewIds.scrollView)).setFillViewport(true);
        }
    }
}
