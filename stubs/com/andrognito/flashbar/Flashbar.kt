// Stand-in for Flashbar (com.andrognito.flashbar:flashbar, not served): a bar with a title, a
// message and an optional icon, shown over the activity's window at the top or bottom and
// dismissed by dismiss(), after its duration, by a tap outside or a swipe (where enabled).
package com.andrognito.flashbar

import android.app.Activity
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.andrognito.flashbar.anim.FlashAnimBarBuilder

class Flashbar private constructor(private val builder: Builder) {
    private val handler = Handler(Looper.getMainLooper())
    private val autoDismiss = Runnable { dismiss() }
    private var container: FrameLayout? = null

    fun show() {
        if (container != null) return
        val activity = builder.activity
        val root = activity.window.decorView as ViewGroup
        val bar = createBar()
        val overlay = FrameLayout(activity)
        val gravity = if (builder.gravity == Gravity.TOP) android.view.Gravity.TOP else android.view.Gravity.BOTTOM
        overlay.addView(bar, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity))
        if (builder.dismissOnTapOutside) {
            // Taps that miss the bar dismiss it and still reach the views below.
            overlay.setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_DOWN && (event.y < bar.top || event.y > bar.bottom)) dismiss()
                false
            }
        }
        root.addView(overlay, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        container = overlay
        bar.measure(View.MeasureSpec.makeMeasureSpec(root.resources.displayMetrics.widthPixels, View.MeasureSpec.AT_MOST),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        // With no enter or exit animation set, this stub shows and removes the bar at once. The
        // library instead falls back to sliding the bar in from, and out to, the edge named by its
        // gravity.
        builder.enterAnimation?.animate(bar, true, builder.gravity == Gravity.TOP, null)
        if (builder.duration > 0) handler.postDelayed(autoDismiss, builder.duration)
    }

    fun dismiss() {
        val overlay = container ?: return
        container = null
        handler.removeCallbacks(autoDismiss)
        val remove = Runnable { (overlay.parent as? ViewGroup)?.removeView(overlay) }
        val exit = builder.exitAnimation
        if (exit == null) remove.run() else exit.animate(overlay.getChildAt(0), false, builder.gravity == Gravity.TOP, remove)
    }

    fun isShown(): Boolean = container != null

    private fun createBar(): View {
        val activity = builder.activity
        val density = activity.resources.displayMetrics.density
        val padding = (16 * density).toInt()
        val bar = LinearLayout(activity)
        bar.orientation = LinearLayout.HORIZONTAL
        bar.gravity = android.view.Gravity.CENTER_VERTICAL
        bar.setPadding(padding, padding, padding, padding)
        builder.backgroundColorRes?.let { bar.setBackgroundColor(ContextCompat.getColor(activity, it)) }
        if (builder.castShadow) bar.elevation = builder.shadowStrength * density
        if (builder.showIcon && builder.iconRes != null) {
            val icon = ImageView(activity)
            icon.setImageResource(builder.iconRes!!)
            icon.scaleType = builder.iconScaleType
            icon.scaleX = builder.iconScale
            icon.scaleY = builder.iconScale
            val size = (24 * density).toInt()
            bar.addView(icon, LinearLayout.LayoutParams(size, size).apply { marginEnd = padding })
        }
        val texts = LinearLayout(activity)
        texts.orientation = LinearLayout.VERTICAL
        texts.addView(text(builder.title, builder.titleTypeface, builder.titleSizeInSp))
        texts.addView(text(builder.message, builder.messageTypeface, builder.messageSizeInSp))
        bar.addView(texts, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        // Unlike the library, whose swipe listener moves the bar along with the finger, this stub
        // leaves the bar where it is. It dismisses only on release, when the horizontal distance
        // from press to release exceeds a third of the bar's width.
        if (builder.swipeToDismiss) {
            var downX = 0f
            bar.setOnTouchListener { view, event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> downX = event.rawX
                    MotionEvent.ACTION_UP -> if (Math.abs(event.rawX - downX) > view.width / 3f) dismiss()
                }
                true
            }
        }
        return bar
    }

    private fun text(value: String?, typeface: Typeface?, sizeInSp: Float?): TextView {
        val view = TextView(builder.activity)
        view.text = value
        view.visibility = if (value.isNullOrEmpty()) View.GONE else View.VISIBLE
        typeface?.let { view.typeface = it }
        sizeInSp?.let { view.setTextSize(TypedValue.COMPLEX_UNIT_SP, it) }
        return view
    }

    enum class Gravity { TOP, BOTTOM }

    class Builder(internal val activity: Activity) {
        internal var gravity = Gravity.BOTTOM
        internal var title: String? = null
        internal var titleTypeface: Typeface? = null
        internal var titleSizeInSp: Float? = null
        internal var message: String? = null
        internal var messageTypeface: Typeface? = null
        internal var messageSizeInSp: Float? = null
        internal var backgroundColorRes: Int? = null
        internal var iconRes: Int? = null
        internal var showIcon = false
        internal var iconScale = 1f
        internal var iconScaleType = ImageView.ScaleType.CENTER_CROP
        internal var castShadow = false
        internal var shadowStrength = 0
        internal var duration = -1L
        internal var swipeToDismiss = false
        internal var dismissOnTapOutside = false
        internal var enterAnimation: FlashAnimBarBuilder? = null
        internal var exitAnimation: FlashAnimBarBuilder? = null

        fun gravity(gravity: Gravity) = apply { this.gravity = gravity }
        fun title(title: String) = apply { this.title = title }
        fun titleTypeface(typeface: Typeface) = apply { titleTypeface = typeface }
        fun titleSizeInSp(size: Float) = apply { titleSizeInSp = size }
        fun message(message: String) = apply { this.message = message }
        fun messageTypeface(typeface: Typeface) = apply { messageTypeface = typeface }
        fun messageSizeInSp(size: Float) = apply { messageSizeInSp = size }
        fun backgroundColorRes(colorRes: Int) = apply { backgroundColorRes = colorRes }
        fun icon(iconRes: Int) = apply { this.iconRes = iconRes }

        @JvmOverloads
        fun showIcon(scale: Float = 1f, scaleType: ImageView.ScaleType = ImageView.ScaleType.CENTER_CROP) = apply {
            showIcon = true
            iconScale = scale
            iconScaleType = scaleType
        }

        fun castShadow(shadow: Boolean, strength: Int) = apply {
            castShadow = shadow
            shadowStrength = strength
        }

        /** In milliseconds; without it the bar stays until dismissed. */
        fun duration(millis: Long) = apply { duration = millis }
        fun enableSwipeToDismiss() = apply { swipeToDismiss = true }
        fun dismissOnTapOutside() = apply { dismissOnTapOutside = true }
        fun enterAnimation(animation: FlashAnimBarBuilder) = apply { enterAnimation = animation }
        fun exitAnimation(animation: FlashAnimBarBuilder) = apply { exitAnimation = animation }
        fun build() = Flashbar(this)
    }
}
