/*
 * Feeds the tutorial ViewPager a fixed list of three fragments built once in the constructor. The
 * flag reaches only the third page, where it decides whether the skip button is hidden.
 */
package sg.com.talbera.android.feature.tutorial;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;
import kotlin.collections.CollectionsKt;

public final class TutorialPagerAdapter extends FragmentPagerAdapter {

  private final List<Fragment> fragments;
  private final boolean isMoreMode;

  public TutorialPagerAdapter(FragmentManager fragmentManager, Context context, boolean isMoreMode) {
    super(fragmentManager);
    this.isMoreMode = isMoreMode;
    this.fragments = CollectionsKt.listOf(new Fragment[]{new TutorialOneFragment(), new TutorialTwoFragment(),
        TutorialThreeFragment.Companion.newInstance(isMoreMode)});
  }

  @Override public Fragment getItem(int position) {
    return this.fragments.get(position);
  }

  @Override public int getCount() {
    // Fixed at 3 to match the list built in the constructor; a larger count would make getItem
    // index past the end of that list.
    return 3;
  }
}
