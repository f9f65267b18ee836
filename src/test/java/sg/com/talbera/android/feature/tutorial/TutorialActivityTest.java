/*
 * Checks the tutorial's exits. On a first start, the splash screen opens the tutorial, which has
 * three pages. Its button on the last page starts login and finishes the tutorial. The Skip text
 * also starts login. The copy reached under More only closes when its close image is tapped, and
 * it starts no activity.
 */
package sg.com.talbera.android.feature.tutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;

import sg.com.talbera.android.AppTest;
import sg.com.talbera.android.R;
import sg.com.talbera.android.feature.login.LoginActivity;
import sg.com.talbera.android.feature.splash.SplashActivity;

/** Job 3: the first-start tutorial, left by Skip or by the last page's button, and its copy under More. */
public class TutorialActivityTest extends AppTest {

    @Test
    public void theFirstStartsTutorialShowsThreePagesAndItsLastButtonLeadsToLogin() {
        open(SplashActivity.class);
        TutorialActivity tutorial = open(nextStarted(), TutorialActivity.class);
        ViewPager pager = tutorial.findViewById(R.id.viewPager);
        assertEquals(3, pager.getAdapter().getCount());

        // Index 2 is the last of the three pages. idle lets the page change settle before the
        // button is clicked.
        pager.setCurrentItem(2);
        idle();
        click(tutorial, R.id.skipButton);

        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(tutorial.isFinishing());
    }

    @Test
    public void skipLeadsToLoginWhileTheCopyUnderMoreOnlyCloses() {
        TutorialActivity tutorial = open(TutorialActivity.class);
        click(tutorial, R.id.skipText);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        TutorialMoreActivity again = open(TutorialMoreActivity.class);
        click(again, R.id.closeImage);
        assertTrue(again.isFinishing());
        // A null next-started activity shows that closing the copy under More started nothing.
        assertEquals(null, org.robolectric.Shadows.shadowOf(app).getNextStartedActivity());
    }
}
