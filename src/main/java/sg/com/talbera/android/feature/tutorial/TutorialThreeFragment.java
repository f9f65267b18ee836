/*
 * Last tutorial page, whose skip button can end the tutorial. newInstance sets the button's
 * visibility flag and stores it in the arguments, and onStart reads it back from there. A click
 * posts a Reserved event on the default EventBus for any subscribed activity instead of calling
 * the host directly.
 */
package sg.com.talbera.android.feature.tutorial;

import sg.com.talbera.android.ViewIds;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.EventBus;

import sg.com.talbera.android.R;
import sg.com.talbera.android.model2.Reserved;

/**
 * A simple Fragment subclass.
 */
public final class TutorialThreeFragment extends Fragment {

  /**
   * Defaults to true, so an instance made without newInstance, or without the key in its
   * arguments, hides the button.
   */
  private boolean hideSkipButton = true;
  public static final Companion Companion = new Companion();

  @Override
  public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                           final Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    return inflater.inflate(R.layout.vp_tutorial_three, container, false);
  }

  @Override
  public void onStart() {
    super.onStart();
    // Reading the arguments rather than trusting the field also covers a fragment the system
    // recreates from saved state, where only the arguments survive.
    if (getArguments() != null) {
      hideSkipButton = getArguments().getBoolean("hideSkipButton", true);
    }
    if (hideSkipButton) {
      ((Button) getView().findViewById(ViewIds.skipButton)).setVisibility(View.GONE);
    } else {
      ((Button) getView().findViewById(ViewIds.skipButton)).setVisibility(View.VISIBLE);
    }
    ((Button) getView().findViewById(ViewIds.skipButton)).setOnClickListener(new View.OnClickListener() {
      @Override public final void onClick(View view) {
        TutorialThreeFragment.postFinishEvent(view);
      }
    });
  }

  public static final class Companion {
    private Companion() {}

    /**
     * Sets the flag on the new instance and keeps it in the fragment arguments. Passing true hides
     * the skip button and false shows it.
     */
    public TutorialThreeFragment newInstance(boolean hideSkipButton) {
      TutorialThreeFragment fragment = new TutorialThreeFragment();
      fragment.hideSkipButton = hideSkipButton;
      Bundle args = new Bundle();
      args.putBoolean("hideSkipButton", hideSkipButton);
      fragment.setArguments(args);
      return fragment;
    }
  }

  /**
   * The clicked view is not used, and the event carries no data.
   */
  private final static void postFinishEvent(View it) {
    EventBus.getDefault().post(new Reserved());
  }
}
