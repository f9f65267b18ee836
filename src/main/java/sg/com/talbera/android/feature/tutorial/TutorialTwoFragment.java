/*
 * Second tutorial page, a static fragment that only inflates its layout for the pager.
 */
package sg.com.talbera.android.feature.tutorial;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import sg.com.talbera.android.R;

/**
 * A simple Fragment subclass.
 */
public final class TutorialTwoFragment extends Fragment {

  /**
   * The inflated view is returned unattached because the pager attaches it itself.
   */
  @Override
  public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                           final Bundle savedInstanceState) {

    // Inflate the layout for this fragment
    return inflater.inflate(R.layout.vp_tutorial_two, container, false);
  }
}
