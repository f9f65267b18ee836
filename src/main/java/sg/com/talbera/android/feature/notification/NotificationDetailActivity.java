/*
 * Shows one notification full-screen from Intent extras: header, message, an optional underlined
 * link, detail text and an optional hero image loaded with Glide. Companion.launch writes the
 * extras under the same string keys that onCreate reads, so the two sets of keys must stay in
 * step. Each section is filled inside its own try block, so an exception in one is logged with
 * Timber and the remaining sections are still shown. The back icon is wired even when there are no
 * extras.
 */
package sg.com.talbera.android.feature.notification;

import sg.com.talbera.android.ViewIds;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import app.model.Notification;

import sg.com.talbera.android.R;
import timber.log.Timber;

public final class NotificationDetailActivity extends AppCompatActivity {
    public static final Companion Companion = new Companion();

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so its interceptors can act on views this activity
        // inflates.
        super.attachBaseContext(ViewPumpContextWrapper.Companion.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_detail);
        // Installs a process-wide ViewPump configuration whose Calligraphy interceptor uses
        // Arimo-Regular as the default font and reads per-view fonts from the fontPath attribute.
        ViewPump.Companion.init(ViewPump.Companion.builder().addInterceptor(new CalligraphyInterceptor(new CalligraphyConfig.Builder().setDefaultFontPath("fonts/Arimo-Regular.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build()
        )).build());
        // With no extras, all content views keep their layout defaults and only the back button is
        // set up.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            try {
                TextView tvHeader = findViewById(ViewIds.tvHeader);
                String header = extras.getString("header", "");
                tvHeader.setText(header == null ? "" : header);
            } catch (Exception e) {
                Timber.d(e);
            }
            try {
                TextView tvMessage = findViewById(ViewIds.tvMessage);
                String message = extras.getString("message", "");
                tvMessage.setText(message == null ? "" : message);
                String url = extras.getString("webUrl", "");
                TextView tvLink = findViewById(ViewIds.tvLink);
                // A missing or empty URL hides the link; e.g. webUrl "" gives length 0, so tvLink
                // becomes GONE.
                if (url == null || url.length() == 0) {
                    tvLink.setVisibility(View.GONE);
                } else {
                    tvLink.setVisibility(View.VISIBLE);
                    SpannableString linkText = new SpannableString(url);
                    // The underline covers the whole URL, from index 0 to url.length().
                    linkText.setSpan(new UnderlineSpan(), 0, url.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    tvLink.setText(linkText);
                    // The URL is parsed only when the link is tapped and opened with ACTION_VIEW
                    // by whatever app handles it.
                    tvLink.setOnClickListener(view ->
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))));
                }
            } catch (Exception e) {
                Timber.d(e);
            }
            try {
                TextView tvDetail = findViewById(ViewIds.tvDetail);
                String detailContent = extras.getString("detailContent", "");
                tvDetail.setText(detailContent == null ? "" : detailContent);
            } catch (Exception e) {
                Timber.d(e);
            }
            try {
                ImageView ivHero = findViewById(ViewIds.ivHero);
                // The image view is shown only when isImage is true; a missing flag defaults to
                // false and hides it.
                if (extras.getBoolean("isImage", false)) {
                    ivHero.setVisibility(View.VISIBLE);
                    String image = extras.getString("image", "");
                    // Glide loads the image asynchronously, tied to this activity's lifecycle.
                    Glide.with(this).load(image != null ? image : "").into(ivHero);
                } else {
                    ivHero.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                Timber.d(e);
            }
        }
        ImageView ivBack = findViewById(ViewIds.ivBack);
        ivBack.setOnClickListener(view -> finish());
    }

    /**
     * Holds the launch helper, exposed through the static Companion field.
     */
    public static final class Companion {
        private Companion() {
        }

        /**
         * Copies the notification's fields into extras and starts the detail screen; because
         * FLAG_ACTIVITY_NEW_TASK is not added, context should be an Activity.
         */
        public static void launch(Context context, Notification notification) {
            Intent intent = new Intent(context, NotificationDetailActivity.class);
            intent.putExtra("header", notification.getTitle());
            intent.putExtra("message", notification.getContent());
            intent.putExtra("isImage", notification.isImage());
            intent.putExtra("image", notification.getImage());
            intent.putExtra("detailContent", notification.getContentDetail());
            intent.putExtra("webUrl", notification.getWebUrl());
            context.startActivity(intent);
        }
    }
}
