/*
 * Backs a view pager with a growing list of fragments. addFragment appends to the list, and
 * getCount and getItem read it by position, so fragments need to be added before the pager asks
 * for pages.
 */
package sg.com.talbera.android.feature.promotionsDetail;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public final class DetailsPagerAdapter extends FragmentStatePagerAdapter {
    private final ArrayList<Fragment> mFragmentList;

    @Override
    public Fragment getItem(int position) {
        return this.mFragmentList.get(position);
    }

    public final void addFragment(Fragment fragment) {
        this.mFragmentList.add(fragment);
    }

    @Override
    public int getCount() {
        return this.mFragmentList.size();
    }

    /**
     * Keeps the superclass default, which treats every existing page as unchanged, so pages are
     * not re-created when the list changes.
     */
    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    public DetailsPagerAdapter(FragmentManager fm) {
        super(fm);
        this.mFragmentList = new ArrayList<>();
    }
}
