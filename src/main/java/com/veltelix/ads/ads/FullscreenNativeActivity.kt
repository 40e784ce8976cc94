/*
 * Builds a full-screen container in code and places a FullscreenAdFragment in it, passing the
 * launching intent's extras as the fragment's arguments.
 */
package com.veltelix.ads.ads

import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import app.ads.FullscreenAdFragment

/**
 * Hosts the full-screen native ad: a FullscreenAdFragment with the intent's extras (placement and
 * mode) as its arguments.
 */
class FullscreenNativeActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this)
        // The fragment transaction needs an id on the container to target it.
        container.id = android.view.View.generateViewId()
        setContentView(container, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            val fragment = FullscreenAdFragment()
            fragment.arguments = intent.extras
            supportFragmentManager.beginTransaction().replace(container.id, fragment).commit()
        }
    }
}
