package app.ads

import java.util.concurrent.Callable

/**
 * One share of one pass of the CPU blur of BlurTransformation: a box blur of the given radius over
 * the rows (pass 1, horizontal) or the columns (pass 2, vertical) that fall to this task, in place
 * in the shared ARGB pixel array.
 */
class BlurTask(
    private val width: Int,
    private val height: Int,
    private val radius: Int,
    private val taskCount: Int,
    private val pixels: IntArray,
    private val index: Int,
    private val pass: Int
) : Callable<Void?> {

    override fun call(): Void? {
        // A radius below 1 is raised to 1, so every call blurs over a window at least 3 pixels
        // wide.
        val r = radius.coerceAtLeast(1)
        // Every pass 1 task must finish before any pass 2 task runs, because columns read rows
        // blurred by other tasks.
        if (pass == 1) {
            // Integer division gives shares that differ by at most one and cover each row once.
            // E.g. height 10 with 3 tasks gives rows 0-3, 3-6 and 6-10.
            val from = index * height / taskCount
            val to = (index + 1) * height / taskCount
            val line = IntArray(width)
            for (y in from until to) {
                System.arraycopy(pixels, y * width, line, 0, width)
                blurLine(line, width, r)
                System.arraycopy(line, 0, pixels, y * width, width)
            }
        } else {
            val from = index * width / taskCount
            val to = (index + 1) * width / taskCount
            val line = IntArray(height)
            for (x in from until to) {
                for (y in 0 until height) line[y] = pixels[y * width + x]
                blurLine(line, height, r)
                for (y in 0 until height) pixels[y * width + x] = line[y]
            }
        }
        return null
    }

    /** Each channel of each pixel becomes the mean of the pixels within r of it (edges clamped). */
    private fun blurLine(line: IntArray, n: Int, r: Int) {
        // The copy is read while line is written, so each output uses only unblurred inputs.
        val src = line.copyOf(n)
        var a = 0; var red = 0; var g = 0; var b = 0
        // This is the window sum for position 0, with indices before the start clamped to the
        // first pixel. E.g. r=1 counts src[0] twice and src[1] once.
        for (i in -r..r) {
            val p = src[i.coerceIn(0, n - 1)]
            // ushr keeps alpha unsigned, where shr would turn alpha 128-255 negative.
            a += p ushr 24; red += (p shr 16) and 0xff; g += (p shr 8) and 0xff; b += p and 0xff
        }
        val div = 2 * r + 1
        for (i in 0 until n) {
            // Integer division rounds each mean down.
            line[i] = ((a / div) shl 24) or ((red / div) shl 16) or ((g / div) shl 8) or (b / div)
            // The window slides one step: the pixel at i-r leaves and the one at i+r+1 enters,
            // both clamped to the ends.
            val out = src[(i - r).coerceIn(0, n - 1)]
            val inc = src[(i + r + 1).coerceIn(0, n - 1)]
            a += (inc ushr 24) - (out ushr 24)
            red += ((inc shr 16) and 0xff) - ((out shr 16) and 0xff)
            g += ((inc shr 8) and 0xff) - ((out shr 8) and 0xff)
            b += (inc and 0xff) - (out and 0xff)
        }
    }
}
