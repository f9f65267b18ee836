/*
 * Shows a refer-a-friend screen: it inflates the layout, sets the header's title and makes the
 * header's back arrow act like the system back button.
 */
package sg.com.talbera.android.feature.referFriend;

import sg.com.talbera.android.ViewIds;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import sg.com.talbera.android.R;

public final class ReferAFriendActivity extends AppCompatActivity {

    public static final Launcher launcher = new Launcher();

    /**
     * Single shared instance behind a private constructor; start opens this screen with an
     * explicit intent carrying no extras.
     */
    public static final class Launcher {
        private Launcher() {}

        public final void start(Context context) {
            context.startActivity(new Intent(context, ReferAFriendActivity.class));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refer_a_friend);

        // Title and back arrow are searched only inside the header view, so views with the same
        // IDs elsewhere in the layout are not matched.
        int header = ViewIds.header;
        ((TextView) findViewById(header).findViewById(ViewIds.title))
                .setText(getString(R.string.title_refer_a_friend));

        ((ImageView) findViewById(header).findViewById(ViewIds.back_arrow))
                .setOnClickListener(view -> super.onBackPressed());
    }
}
