// Stand-in for Flashbar (com.andrognito.flashbar:flashbar, not served): entry point for the bar's
// enter and exit animations.
package com.andrognito.flashbar.anim

import android.content.Context

class FlashAnim {
    companion object {
        @JvmStatic
        fun with(context: Context) = Builder(context)
    }

    class Builder(private val context: Context) {
        fun animateBar() = FlashAnimBarBuilder(context)
    }
}
