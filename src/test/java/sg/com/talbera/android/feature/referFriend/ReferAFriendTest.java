/*
 * Opens the refer-a-friend screen directly, checks that it shows the title and message from the
 * app's string resources, and that its back arrow finishes it.
 */
package sg.com.talbera.android.feature.referFriend;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import sg.com.talbera.android.R;
import sg.com.talbera.android.account.AccountTabTest;

/** Job 40: the refer-a-friend page, and its back button. */
public class ReferAFriendTest extends AccountTabTest {

    @Test
    public void thePageShowsItsMessageAndGoesBack() {
        ReferAFriendActivity screen = open(ReferAFriendActivity.class);
        // Expected text is read from resources, so changing the wording in strings needs no change
        // here.
        assertTrue(shows(screen, app.getString(R.string.title_refer_a_friend)));
        assertTrue(shows(screen, app.getString(R.string.refer_a_friend_message)));

        click(screen, R.id.back_arrow);
        assertTrue(screen.isFinishing());
    }
}
