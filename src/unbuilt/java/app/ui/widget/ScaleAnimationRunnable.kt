/*
 * Starts a 500 ms scale from 1x to 1.5x around the view's centre, using ScaleInterpolator. A
 * SelectedAnimationListener marks the view selected while the animation runs. The two branches
 * differ only in the type code passed to that listener.
 */
package app.ui.widget

import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation

class ScaleAnimationRunnable(private val view: View, private val type: Int) : Runnable {

    private val durationMillis = 500

    override fun run() {
        if (type == 0) {
            val scaleAnimation = ScaleAnimation(1f, 1.5f, 1f, 1.5f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
            scaleAnimation.setInterpolator(ScaleInterpolator())
            scaleAnimation.setDuration(durationMillis.toLong())
            scaleAnimation.setAnimationListener(SelectedAnimationListener(0, view))
            view.startAnimation(scaleAnimation)
        } else {
            val scaleAnimation = ScaleAnimation(1f, 1.5f, 1f, 1.5f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
            scaleAnimation.setInterpolator(ScaleInterpolator())
            scaleAnimation.setDuration(durationMillis.toLong())
            scaleAnimation.setAnimationListener(SelectedAnimationListener(1, view))
            view.startAnimation(scaleAnimation)
        }
    }
}
