/*
 * Supplies the three membership tabs to a view pager, benefits, rebates and fee in that order,
 * each with a localized title.
 */
package sg.com.talbera.android.membership;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

import sg.com.talbera.android.R;
import kotlin.collections.CollectionsKt;

public final class MemberPagerAdapter extends FragmentPagerAdapter {

    private final Context context;
    private final List<Fragment> fragments;

    public MemberPagerAdapter(FragmentManager fragmentManager, Context context) {
        super(fragmentManager);
        this.context = context;
        // Built once with no-argument constructors, so the fragments get no arguments and each
        // keeps its member flag at true.
        fragments = CollectionsKt.listOf(new Fragment[]{new MemberBenefitsFragment(), new MemberRebatesFragment(), new MemberFeeFragment()});
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Position 0 gives the benefits title and 1 the rebates title; any other position, such as
        // 2, gives the fee title.
        return position != 0 ?
                (position != 1 ? this.context.getString(R.string.tab_fee) : this.context.getString(R.string.tab_rebates)) :
                this.context.getString(R.string.tab_benefits);
    }
}
