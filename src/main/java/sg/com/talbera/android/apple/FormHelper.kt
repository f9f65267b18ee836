/*
 * Gathers form and display helpers in one object. A field's look moves between three states,
 * valid, error and inactive, through setFieldValid, setFieldError and setFieldInactive. The date
 * mask feeds DateMaskCallback, which chooses between the first two. The link-text builders put
 * bold, blue and clickable spans on phrases found in a string, and the clickable spans open URLs
 * the same way openUrl does. The rest covers money formatting, hiding the keyboard, password
 * toggling, version comparison, capturing a view as a bitmap and saving a bitmap as a JPEG behind
 * a content URI.
 */
package sg.com.talbera.android.apple

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.IBinder
import android.text.InputType
import android.text.Spanned
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.google.android.material.textfield.TextInputLayout
import com.redmadrobot.inputmask.MaskedTextChangedListener
import io.github.inflationx.calligraphy3.CalligraphyTypefaceSpan
import io.github.inflationx.calligraphy3.TypefaceUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.NumberFormat
import java.util.regex.Pattern
import sg.com.talbera.android.R
import timber.log.Timber

object FormHelper {

    // Format the price double into a string in this format 0.00
    fun formatDollars(formatter: NumberFormat, dollars:String?):String{
        // This changes the formatter the caller passed in, so the caller's formatter keeps the
        // setting. With a default formatter, "5" prints as 5.00. Null or empty input formats as
        // zero. Input with a dot is parsed as a double and anything else as an int, so text that
        // is not a number throws NumberFormatException.
        formatter.minimumFractionDigits = 2
        return if (dollars.isNullOrEmpty())
            formatter.format(0.0)
        else if (dollars.contains("."))
            formatter.format(dollars.toDouble())
        else
            formatter.format(dollars.toInt())

    }

    /**
     * Will format the date from dd/mm/yyyy
     */
    fun createDateMask(context: Context, layout: TextInputLayout, editText: EditText): MaskedTextChangedListener {
        // The extracted digits go to DateMaskCallback for checking. The caller still has to
        // register the returned listener on the field for the mask to take effect.
        return MaskedTextChangedListener("[00]/[00]/[0000]", editText, DateMaskCallback(context, layout, editText))
    }

    // Use this if you are on static function
    fun hideKeyboardFromToken(context: Context, binder: IBinder) {
        val imm = context.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        // Flag 0 hides the keyboard however it was shown.
        imm.hideSoftInputFromWindow(binder, 0)
    }

    // Use this if you want to hide keyboard in activity
    fun hideKeyboardFromView(context: Context, et:EditText) {
        val imm = context.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(et.windowToken, 0)
    }

    fun togglePasswordVisibility(textView: TextView, editText: EditText) {
        // The label's own text decides the state: "show" in any letter case reveals the
        // characters, and any other label masks them.
        if(textView.text.toString().equals("show", true)) {
            // Make the text line visible
            textView.text = "Hide"
            editText.inputType = InputType.TYPE_CLASS_TEXT
        } else {
            // Make the text invisible
            textView.text = "Show"
            editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        }
        // Changing the input type can move the cursor, so it is put back at the end of the text.
        editText.setSelection(editText.text.length)
    }

    // Returns true when the required version is newer than the current build "3.0.5"
    fun isUpdateRequired(appVersionFromFirebase:String):Boolean {
        try {
            // Both versions are split on dots and compared part by part as numbers: major, then
            // minor, then build, stopping at the first difference. Trailing empty parts are
            // dropped, so "3.1." reads as 3.1. Against 3.0.5, "3.1.0" gives true at the minor part
            // and "2.9" gives false at the major part.
            val versionArr = appVersionFromFirebase.split(Pattern.quote(".").toRegex())
                    .dropLastWhile { it.isEmpty() }.toTypedArray()
            val currentArr = "3.0.5".split(Pattern.quote(".").toRegex())
                    .dropLastWhile { it.isEmpty() }.toTypedArray()
            val versionList = ArrayList<Int>()
            val currentBuildList = ArrayList<Int>()
            for (part in versionArr) {
                versionList.add(part.toInt())
            }
            for (part in currentArr) {
                currentBuildList.add(part.toInt())
            }
            if (versionList.isNotEmpty() && currentBuildList.isNotEmpty()) {
                val currentMajor = currentBuildList[0]
                val requiredMajor = versionList[0]
                if(currentMajor<requiredMajor) {
                    return true
                } else if (currentMajor>requiredMajor) {
                    return false
                } else if (currentMajor==requiredMajor) {
                    if(versionList.size>1 && currentBuildList.size>1) {
                        val currentMin = currentBuildList[1]
                        val requiredMin = versionList[1]
                        if(currentMin<requiredMin) {
                            return true
                        } else if(currentMin>requiredMin) {
                            return false
                        } else if(versionList.size>2 && currentBuildList.size>2){
                            val currentBuild = currentBuildList[2]
                            val requiredBuild = versionList[2]
                            if(currentBuild < requiredBuild) {
                                return true
                            } else if(currentBuild > requiredBuild) {
                                return false
                            }
                        }
                    }
                }
            }
            // This is reached when the compared parts are equal or one side ran out of parts. It
            // then counts as newer only if the required version has a non-zero third part and the
            // current one has at most two parts, so "3.0.5" itself and "3" both give false.
            return if (versionList.size > 2 && currentBuildList.size <= 2) {
                versionList[2] != 0
            } else false
        } catch (e:Exception) {
            // A part that is not an integer, such as in "3.0b", throws during parsing, and the
            // method answers false.
            e.printStackTrace()
        }
        return false
    }

    fun openUrl(context: Context, url:String) {
        // This is the same Custom Tab setup the span classes use, for callers that have a URL but
        // no span.
        val builder = CustomTabsIntent.Builder()
        builder.run {
            // This is so it will color the top appbar color of the widget
            setToolbarColor(ContextCompat.getColor(context, R.color.blue_01))
        }
        val customTabsIntent = builder.build()
        customTabsIntent.launchUrl(context, Uri.parse(url))
    }

    fun saveVoucherImage(bitmap: Bitmap, context:Context): Uri ?{
        // There is one fixed file name in the cache directory, so each call replaces the previous
        // voucher image.
        val file = File(context.cacheDir, "Store Voucher" + ".jpg")
        if (file.exists()) {
            file.delete()
        }
        Timber.d("path $file")
        return try {
            val stream = FileOutputStream(file)
            // The image is written as a JPEG at quality 100, the highest setting.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
            stream.flush()
            stream.close()
            // The authority must match a FileProvider declared in the manifest whose paths include
            // the cache directory. Otherwise this throws IllegalArgumentException, and only
            // IOException is turned into a null result here.
            val uri = FileProvider.getUriForFile(context, "sg.com.talbera.android.fileprovider", file)
            uri
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }

    fun setFieldValid(context: Context, layout: TextInputLayout, editText: EditText) {
        // Valid is the only state that turns the floating hint back on after setFieldInactive
        // turned it off for an empty field.
        layout.isHintEnabled = true
        layout.setBackgroundResource(R.drawable.edit_text_focus_tint_list)
        editText.setTextColor(ContextCompat.getColor(context, R.color.black_01))
    }

    fun setFieldError(context: Context, layout: TextInputLayout, editText: EditText) {
        // The hint setting is left alone, so an error keeps whatever hint state the field had.
        layout.setBackgroundResource(R.drawable.bg_edit_text_error)
        editText.setTextColor(ContextCompat.getColor(context, R.color.black_01))
    }

    fun setFieldInactive(context: Context, layout: TextInputLayout, editText: EditText) {
        layout.setBackgroundResource(R.drawable.bg_edit_text_inactive)
        // Reset back the hint to not be floating if the text is empty
        if(editText.text.isEmpty()) {
            layout.isHintEnabled = false
        }
        editText.setTextColor(ContextCompat.getColor(context, R.color.black_01))
    }

    fun makeSingleLinkText(context: Context, highlight: String, text: String, url: String, textview: TextView) {
        val boldCalligraphy = CalligraphyTypefaceSpan(TypefaceUtils.load(context.applicationContext.assets, "fonts/Arimo-Bold.ttf"))
        val blueColor = ForegroundColorSpan(ContextCompat.getColor(context.applicationContext, R.color.blue_01))
        val span = UrlSpan(context, url)
        val spannable = SpannableString(text)
        // Only the first occurrence of highlight is styled. If it is absent, indexOf gives -1 and
        // setSpan throws, so the phrase must be present in text.
        val startIndex = text.indexOf(highlight)
        val endIndex = startIndex + highlight.length
        spannable.setSpan(boldCalligraphy, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(span, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(blueColor, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        textview.text = spannable
        // Without LinkMovementMethod, taps on the TextView never reach the ClickableSpan.
        textview.movementMethod = LinkMovementMethod.getInstance()
    }

    fun makeDoubleLinkText(context: Context, highlightOne: String, highlightTwo:String, text: String, urlOne:String, urlTwo: String, textview: TextView) {
        // Each range gets its own span objects, because setting the same span object again on a
        // Spannable moves it instead of adding a second copy.
        val boldCalligraphy1 = CalligraphyTypefaceSpan(TypefaceUtils.load(context.applicationContext.assets, "fonts/Arimo-Bold.ttf"))
        val blueColor1 = ForegroundColorSpan(ContextCompat.getColor(context.applicationContext, R.color.blue_01))
        val url1ClickSpan = FirstUrlSpan(context, urlOne)
        val boldCalligraphy2 = CalligraphyTypefaceSpan(TypefaceUtils.load(context.applicationContext.assets, "fonts/Arimo-Bold.ttf"))
        val blueColor2 = ForegroundColorSpan(ContextCompat.getColor(context.applicationContext, R.color.blue_01))
        val url2ClickSpan = SecondUrlSpan(context, urlTwo)
        val spannable = SpannableString(text)
        // For Text 1
        val startIndex1 = text.indexOf(highlightOne)
        val endIndex1 = startIndex1 + highlightOne.length
        spannable.setSpan(boldCalligraphy1, startIndex1, endIndex1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(url1ClickSpan, startIndex1, endIndex1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(blueColor1, startIndex1, endIndex1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // For text 2
        val startIndex2 = text.indexOf(highlightTwo)
        val endIndex2 = startIndex2 + highlightTwo.length
        spannable.setSpan(boldCalligraphy2, startIndex2, endIndex2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(blueColor2, startIndex2, endIndex2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(url2ClickSpan, startIndex2, endIndex2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        textview.text = spannable
        textview.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Selected and unselected tabs swap the role of blue_01, from text color to background color.
     */
    fun styleSelectedTab(activity: Activity, tv:TextView) {
        tv.setTextColor(ContextCompat.getColor(activity, R.color.blue_01))
        tv.setBackgroundResource(R.drawable.tab_tier_selected)
    }

    fun styleUnselectedTab(activity: Activity, tv:TextView) {
        tv.setTextColor(ContextCompat.getColor(activity, R.color.baby_blue_02))
        tv.setBackgroundColor(ContextCompat.getColor(activity, R.color.blue_01))
    }

    @Suppress("deprecation")
    fun captureViewBitmap(view: View): Bitmap? {
        // Focus and pressed state are cleared so their highlight does not appear in the capture.
        view.clearFocus()
        view.isPressed = false
        val willNotCache = view.willNotCacheDrawing()
        view.setWillNotCacheDrawing(false)
        val color = view.drawingCacheBackgroundColor
        // A zero background color gives a transparent cache. If a non-zero color was set, the old
        // cache was drawn with it and must be dropped before rebuilding.
        view.drawingCacheBackgroundColor = 0
        if (color != 0) {
            view.destroyDrawingCache()
        }
        view.buildDrawingCache()
        // A null cache, such as for a view with no size or one too large to cache, is reported as
        // null after the saved settings are put back.
        val cacheBitmap = view.drawingCache ?: run {
            view.setWillNotCacheDrawing(willNotCache)
            view.drawingCacheBackgroundColor = color
            return null
        }
        // The cache bitmap belongs to the view and is freed by destroyDrawingCache, so a copy is
        // returned.
        val bitmap = Bitmap.createBitmap(cacheBitmap)
        view.destroyDrawingCache()
        view.setWillNotCacheDrawing(willNotCache)
        view.drawingCacheBackgroundColor = color
        return bitmap
    }
}
