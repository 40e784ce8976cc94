package util

import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Paint
import java.util.Random
import kotlin.math.cos
import kotlin.math.hypot
import kotlin.math.sin

/**
 * The electric effect's lightning painter (one kind, 9, of an R8-merged class): jagged bolts and sparks
 * drawn with a blurred glow under a thin core, in the colour ElectricScreenView gives the three paints.
 */
class LightningPainter(val kind: Int) {
    @JvmField val boltPaint = paint(3f)
    /**
     * Wider and blurred; drawn before boltPaint so the thin core stays on top.
     */
    @JvmField val glowPaint = paint(12f).apply { maskFilter = BlurMaskFilter(10f, BlurMaskFilter.Blur.NORMAL) }
    @JvmField val sparkPaint = paint(2f)
    private val random = Random()

    /** A bolt from (x1, y1) to (x2, y2): each half is drawn again around a midpoint moved sideways, down to short segments. */
    fun drawBolt(x1: Float, y1: Float, x2: Float, y2: Float, displace: Int, canvas: Canvas) {
        val length = hypot(x2 - x1, y2 - y1)
        // Recursion stops under 12 px; each level roughly halves the length, so depth grows with
        // log2(length / 12).
        if (length < 12f) {
            canvas.drawLine(x1, y1, x2, y2, glowPaint)
            canvas.drawLine(x1, y1, x2, y2, boltPaint)
            return
        }
        // Example: length 100, displace 20 gives offset 40, so the midpoint moves up to 20 px on
        // each axis.
        val offset = length / 5 + displace
        val midX = (x1 + x2) / 2 + (random.nextFloat() - 0.5f) * offset
        val midY = (y1 + y2) / 2 + (random.nextFloat() - 0.5f) * offset
        // displace halves at each level, so the jitter dies out toward the short segments.
        drawBolt(x1, y1, midX, midY, displace / 2, canvas)
        drawBolt(midX, midY, x2, y2, displace / 2, canvas)
    }

    /** Short rays out of (x2, y2), as far as [displace] plus 10 pixels. */
    fun drawSpark(x1: Float, y1: Float, x2: Float, y2: Float, displace: Int, canvas: Canvas) {
        repeat(6) {
            val angle = random.nextFloat() * 2 * Math.PI
            // displace must be at least 0, or nextInt throws; displace 20 gives reaches from 10 to
            // 30 px.
            val reach = 10 + random.nextInt(displace + 1)
            canvas.drawLine(x2, y2, x2 + (cos(angle) * reach).toFloat(), y2 + (sin(angle) * reach).toFloat(), sparkPaint)
        }
    }

    private fun paint(width: Float) = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0xFF9FD8FF.toInt()
        style = Paint.Style.STROKE
        strokeWidth = width
        strokeCap = Paint.Cap.ROUND
    }
}
