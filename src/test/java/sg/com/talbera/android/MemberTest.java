package sg.com.talbera.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import java.time.Duration;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.stripe.android.view.CardMultilineWidget;

import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import sg.com.talbera.android.feature.main.MainActivity;

/**
 * What the member screens' tests (home, membership, wallet, vouchers, cards) share: the master data
 * the splash screen stores before any of them opens, a member signed in on Home, and the sheets and
 * dialogs they open. The screen is tall enough for every list row to be laid out.
 */
@Config(qualifiers = "w400dp-h2000dp")
public abstract class MemberTest extends AppTest {
    /** A member signed in, on the Home tab, once their main card's points are shown. */
    protected MainActivity home(String email, String password) {
        masterData();
        signIn(email, password);
        MainActivity main = open(MainActivity.class);
        await("the card's points", () -> main.findViewById(R.id.cardPoints).isShown());
        return main;
    }

    /** Runs the main looper with a frame's time passing, so lists and pagers lay out their rows. */
    @Override
    protected void idle() {
        pass(16);
    }

    /** The next started screen of this type, passing over others started before it (an Insider's welcome). */
    protected Intent started(Class<? extends Activity> type) {
        Intent next = nextStarted();
        while (!type.getName().equals(next.getComponent() == null ? "" : next.getComponent().getClassName())) {
            next = nextStarted();
        }
        return next;
    }

    /** Lets the clock run (delayed posts, animations). */
    protected void pass(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @SuppressWarnings("unchecked")
    protected static <F extends Fragment> F shown(FragmentActivity activity, String tag) {
        return (F) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @SuppressWarnings("unchecked")
    protected static <F extends Fragment> F shown(Fragment parent, String tag) {
        return (F) parent.getChildFragmentManager().findFragmentByTag(tag);
    }

    /** The fragment of this type that the activity holds. */
    protected static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    /** Types a card into the card widget: number, expiry (MM/YY) and CVC. */
    protected static void enterCard(CardMultilineWidget widget, String number, String expiry, String cvc) {
        ((EditText) widget.getChildAt(0)).setText(number);
        ((EditText) widget.getChildAt(1)).setText(expiry);
        ((EditText) widget.getChildAt(2)).setText(cvc);
    }

    /** Taps the row of the list that shows this text. */
    protected void clickRow(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (texts(row).contains(text)) {
                clickable(row).performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no row shows " + text + " in " + texts(list));
    }

    private static View clickable(View view) {
        if (view.hasOnClickListeners() || !(view instanceof ViewGroup)) {
            return view;
        }
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View child = clickable(((ViewGroup) view).getChildAt(i));
            if (child.hasOnClickListeners()) {
                return child;
            }
        }
        return view;
    }

    /** Taps the view under root that shows exactly this text. */
    protected void clickText(View root, String text) {
        View view = withText(root, text);
        if (view == null) {
            throw new AssertionError("nothing shows " + text + " in " + texts(root));
        }
        view.performClick();
        idle();
    }

    private static View withText(View view, String text) {
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    protected static String dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null ? "" : texts(dialog.getWindow().getDecorView());
    }
}
