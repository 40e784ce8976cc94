package app.ui.widget

import android.view.View
import android.view.animation.Animation

/**
 * Animation Listener for handle selected view after animation end
 */
class SelectedAnimationListener(private val type: Int, private val view: View) : CapConfig() {

    override fun onAnimationStart(animation: Animation) {
        // The view counts as selected only while the animation runs; it is cleared again when the
        // animation ends.
        view.setSelected(true)
    }

    override fun onAnimationEnd(animation: Animation) {
        view.setSelected(false)
    }
}
