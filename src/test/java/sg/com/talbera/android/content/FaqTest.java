/*
 * Opens FaqActivity from More and waits for two known questions. It then clicks the list's first
 * row and expects the answer to that question to appear.
 */
package sg.com.talbera.android.content;

import static org.junit.Assert.assertTrue;

import android.widget.ExpandableListView;

import org.junit.Test;

import sg.com.talbera.android.R;
import sg.com.talbera.android.feature.faq.FaqActivity;
import sg.com.talbera.android.feature.main.MainActivity;

/** Job 49: the FAQ, opened from More; a tapped question shows its answer. */
public class FaqTest extends ContentTest {

    @Test
    public void theFaqShowsItsQuestionsAndTheirAnswers() {
        signIn("alice@example.com", "Alice1234");
        MainActivity main = mainOnTab(R.id.navMore);
        click(main, R.id.faqText);
        FaqActivity faq = open(nextStarted(), FaqActivity.class);
        await("the questions", () -> shows(faq, "How do I earn points?") && shows(faq, "Where are my gift vouchers?"));

        ExpandableListView list = faq.findViewById(R.id.faqList);
        // The click passes row 0's view, position 0 and the id at position 0, as a real tap on the
        // first question would.
        list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));
        await("the answer", () -> shows(faq, "Show your member card when you pay at any of our stores."));
    }
}
