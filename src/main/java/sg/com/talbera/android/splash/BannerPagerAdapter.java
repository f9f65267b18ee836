/*
 * Supplies a ViewPager with fragments from an in-memory list filled through addFragment, one page
 * per fragment in insertion order.
 */
package sg.com.talbera.android.splash;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public final class BannerPagerAdapter extends FragmentStatePagerAdapter {
    private final ArrayList<Fragment> mFragmentList = new ArrayList<>();

    public BannerPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = this.mFragmentList.get(position);
        return fragment;
    }

    /**
     * No notifyDataSetChanged is issued here, so fragments are added before the adapter is set on
     * a pager.
     */
    public final void addFragment(Fragment fragment) {
        this.mFragmentList.add(fragment);
    }

    @Override
    public int getCount() {
        return this.mFragmentList.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // The inherited result is POSITION_UNCHANGED, so existing pages keep their places when the
        // data set changes.
        return super.getItemPosition(object);
    }
}
