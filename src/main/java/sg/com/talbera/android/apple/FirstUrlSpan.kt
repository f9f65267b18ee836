/*
 * Opens the stored URL in a Custom Tab with a blue_01 toolbar when the spanned text is tapped.
 * FormHelper.makeDoubleLinkText puts it on the first highlighted phrase.
 */
package sg.com.talbera.android.apple

import android.content.Context
import android.net.Uri
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import sg.com.talbera.android.R

class FirstUrlSpan(private val context: Context, private val url:String): ClickableSpan() {
    override fun onClick(view: View) {
        val builder = CustomTabsIntent.Builder()

        builder.run {
            // This is so it will color the top appbar color of the widget
            setToolbarColor(ContextCompat.getColor(context, R.color.blue_01))
        }
        val customTabsIntent = builder.build()
        customTabsIntent.launchUrl(context, Uri.parse(url))
    }

    /**
     * Skipping super drops the default link color as well as the underline, so the color comes
     * from the caller's separate ForegroundColorSpan.
     */
    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
    }
}
