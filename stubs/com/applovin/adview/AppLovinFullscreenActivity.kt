// Stand-in for AppLovin's AppLovinFullscreenActivity (com.applovin:applovin-sdk; R8 renamed its static helpers a/b): only the members this app calls.
package com.applovin.adview

import android.app.Activity
import com.applovin.impl.h2_2

/** The activity that shows AppLovin full-screen ads. */
open class AppLovinFullscreenActivity : Activity() {
    var closeDelayMillis: Long = 0
    var presenter: h2_2? = null

    companion object {
        /** Sets how long the close button stays hidden. */
        @JvmStatic
        fun a(activity: AppLovinFullscreenActivity, milliseconds: Long) {
            activity.closeDelayMillis = milliseconds
        }

        /** Hands the activity the presenter of the ad it shows. */
        @JvmStatic
        fun b(activity: AppLovinFullscreenActivity, presenter: h2_2) {
            activity.presenter = presenter
            presenter.shownIn = activity
        }
    }
}
