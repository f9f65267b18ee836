/*
 * Supplies the pages and titles of the privilege-tier tab strip: benefits, rebates and fee, in
 * that order. Each page is created with newInstance(false). The context is kept only to look up
 * the tab title strings.
 */
package sg.com.talbera.android.feature.memberTierInfo;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.Arrays;
import java.util.List;

import sg.com.talbera.android.R;
import sg.com.talbera.android.membership.MemberBenefitsFragment;
import sg.com.talbera.android.membership.MemberFeeFragment;
import sg.com.talbera.android.membership.MemberRebatesFragment;

public final class PrivilegeTabsAdapter extends FragmentPagerAdapter {

  private final Context context;

  private final List<Fragment> fragments;

  /**
   * Fixed at 3, matching the list length, so getItem only sees indices 0 to 2.
   */
  private final int tabCount = 3;

  public PrivilegeTabsAdapter(FragmentManager fragmentManager, Context context) {
    super(fragmentManager);
    this.context = context;
    // The list order must match the cases in getPageTitle, or tabs would show the wrong titles.
    fragments = Arrays.asList(MemberBenefitsFragment.factory.newInstance(false), MemberRebatesFragment.factory.newInstance(false), MemberFeeFragment.factory.newInstance(false));
  }

  @Override
  public Fragment getItem(int i) {
    return fragments.get(i);
  }

  @Override
  public int getCount() {
    return tabCount;
  }

  @Override
  public CharSequence getPageTitle(int i) {
    switch (i) {
      case 0:
        return context.getString(R.string.tab_benefits);
      case 1:
        return context.getString(R.string.tab_rebates);
      // Any index other than 0 or 1 gets the fee title; with a count of 3 that is only index 2.
      default:
        return context.getString(R.string.tab_fee);
    }
  }
}
