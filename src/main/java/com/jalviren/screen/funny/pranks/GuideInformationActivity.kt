/*
 * Shows the guide layout as a full-width panel pinned to the bottom of the screen, sized to its
 * content, and finishes when the close image is tapped.
 */
package com.jalviren.screen.funny.pranks

import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity

class GuideInformationActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_guide_information)
        // Shown as a bottom panel; touches outside it go to the windows behind
        window?.attributes?.also { layoutParams ->
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            // Gravity and flags are set on the window directly, so they take effect without the
            // reassignment below.
            window.setGravity(Gravity.BOTTOM)
            window?.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
            )
            // Assigning the attributes back is what applies the new width and height to the
            // window.
            window?.attributes = layoutParams
            findViewById<ImageView>(R.id.ivClose).setOnClickListener {
                finish()
            }

        }

    }
}
