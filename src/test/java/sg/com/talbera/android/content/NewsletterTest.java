/*
 * Opens NewsletterActivity from More and expects a first page of ten. A pull with false then grows
 * the list to twelve. Tapping the twelfth row starts a chooser that wraps an ACTION_VIEW intent
 * for that newsletter's link.
 */
package sg.com.talbera.android.content;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import sg.com.talbera.android.R;
import sg.com.talbera.android.feature.main.MainActivity;
import sg.com.talbera.android.feature.newsletter.NewsletterActivity;

/** Job 45: the e-newsletters, opened from More, a page at a time; a tapped one opens its link. */
public class NewsletterTest extends ContentTest {

    /**
     * Returns -1 while no adapter is set, so an await on a count keeps polling instead of failing
     * on null.
     */
    private static int count(Activity activity) {
        RecyclerView view = activity.findViewById(R.id.recyclerView);
        return view.getAdapter() == null ? -1 : view.getAdapter().getItemCount();
    }

    @Test
    public void newslettersComeAPageAtATimeAndOpenTheirLink() {
        signIn("alice@example.com", "Alice1234");
        MainActivity main = mainOnTab(R.id.navMore);
        click(main, R.id.newsletterText);
        Intent started = nextStarted();
        NewsletterActivity newsletters = open(started, NewsletterActivity.class);
        await("the first page", () -> count(newsletters) == 10);

        pull(newsletters.findViewById(R.id.refreshLayout), false);
        await("the second page", () -> count(newsletters) == 12);

        RecyclerView list = newsletters.findViewById(R.id.recyclerView);
        // The list scrolls to row 11 and then idles so that its view holder is laid out;
        // findViewHolderForAdapterPosition returns null for rows not laid out.
        list.scrollToPosition(11);
        idle();
        list.findViewHolderForAdapterPosition(11).itemView.performClick();
        Intent chooser = nextStarted();
        // The started intent is a chooser, and the real view intent sits in its EXTRA_INTENT
        // extra.
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://www.store.example/newsletter/1", view.getDataString());
    }
}
