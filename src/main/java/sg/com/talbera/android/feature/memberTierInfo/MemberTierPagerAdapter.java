/*
 * Supplies the two pages of the member-tier pager: index 0 is the privilege page and index 1 is
 * the insider page.
 */
package sg.com.talbera.android.feature.memberTierInfo;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.Arrays;
import java.util.List;

public final class MemberTierPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;

    /**
     * Matches the list size, so getItem is only asked for index 0 or 1.
     */
    private static final int tabCount = 2;

    public MemberTierPagerAdapter(FragmentManager fragmentManager, Context context) {
        super(fragmentManager);
        // Both fragments are created once per adapter; FragmentPagerAdapter calls getItem only
        // when no fragment is attached for that position yet.
        this.fragments = Arrays.asList(new PrivilegeMemberFragment(), new InsiderMemberFragment());
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    @Override
    public int getCount() {
        return tabCount;
    }
}
