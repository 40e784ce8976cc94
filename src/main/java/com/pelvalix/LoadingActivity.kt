/*
 * Shows a loading screen: onCreate inflates activity_loading without a parent and checks that
 * tvLoading is present. If tvLoading is missing, it throws a NullPointerException naming that
 * resource. Otherwise it sets the layout as content and lets the window extend past screen bounds.
 */
package com.pelvalix

import android.app.Activity
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.jalviren.screen.funny.pranks.R
import androidx.viewbinding.ViewBindings
import android.view.View

class LoadingActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = this.layoutInflater.inflate(R.layout.activity_loading, null, false)
        // The root of activity_loading must be a ConstraintLayout, or this cast throws.
        val layout = view as ConstraintLayout
        // The layout must contain the loading text view
        if ((ViewBindings.findChildViewById<View>(view, R.id.tvLoading) as AppCompatTextView?) == null) {
            val resourceName = view.resources.getResourceName(R.id.tvLoading)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        setContentView(layout)
        // Value and mask are the same flag, so only FLAG_LAYOUT_NO_LIMITS changes and other window
        // flags keep their state.
        this.window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
        )
    }
}
