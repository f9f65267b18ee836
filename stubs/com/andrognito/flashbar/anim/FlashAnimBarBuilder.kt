// Stand-in for Flashbar (com.andrognito.flashbar:flashbar, not served): a bar animation that
// slides the bar in from (or out to) its edge over a duration, optionally fading it.
package com.andrognito.flashbar.anim

import android.content.Context
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator

class FlashAnimBarBuilder(private val context: Context) {
    private var duration = 500L
    private var alpha = false
    private var interpolator: Interpolator = LinearInterpolator()

    fun duration(millis: Long) = apply { duration = millis }
    fun alpha() = apply { alpha = true }
    fun overshoot() = apply { interpolator = OvershootInterpolator() }
    fun accelerateDecelerate() = apply { interpolator = AccelerateDecelerateInterpolator() }

    internal fun animate(bar: View, entering: Boolean, fromTop: Boolean, endAction: Runnable?) {
        var distance = (if (bar.height > 0) bar.height else bar.measuredHeight).toFloat()
        if (distance <= 0f) distance = 64 * context.resources.displayMetrics.density
        val offset = if (fromTop) -distance else distance
        if (entering) {
            bar.translationY = offset
            if (alpha) bar.alpha = 0f
        }
        val animator = bar.animate().setDuration(duration).setInterpolator(interpolator).translationY(if (entering) 0f else offset)
        if (alpha) animator.alpha(if (entering) 1f else 0f)
        if (endAction != null) animator.withEndAction(endAction)
        animator.start()
    }
}
