// Stand-in for StfalconImageViewer's ImageViewerView (com.github.stfalcon-studio:StfalconImageViewer): one image
// at a time, swiped left/right to the next/previous one, swiped up/down to close; the overlay view lies on top.
package com.stfalcon.imageviewer.viewer.view

import android.content.Context
import android.graphics.Color
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import android.widget.ImageView
import viewer.ViewerConfig
import viewer.ViewerController
import kotlin.math.abs

class ImageViewerView(context: Context, private val config: ViewerConfig) : FrameLayout(context), ViewerController {
    val imageView = ImageView(context)
    var onPageChange: ((Int) -> Any?)? = null
    var onDismiss: () -> Unit = {}
    var position = -1
        set(value) {
            if (value == field || value !in config.images.indices) return
            val changed = field != -1
            field = value
            config.imageLoader(imageView, config.images[value])
            if (changed) onPageChange?.invoke(value)
        }

    private val gestures = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent) = true

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            if (abs(velocityX) > abs(velocityY)) position += if (velocityX < 0) 1 else -1
            else if (config.swipeToDismiss) close()
            return true
        }
    })

    init {
        setBackgroundColor(Color.BLACK)
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        addView(imageView, LayoutParams(MATCH_PARENT, MATCH_PARENT))
        config.overlayView?.let { (it.parent as ViewGroup?)?.removeView(it); addView(it, LayoutParams(MATCH_PARENT, MATCH_PARENT)) }
        position = config.startPosition
    }

    override fun onInterceptTouchEvent(ev: MotionEvent) = ev.actionMasked == MotionEvent.ACTION_MOVE

    override fun onTouchEvent(event: MotionEvent) = gestures.onTouchEvent(event)

    override fun close() = onDismiss()
}
