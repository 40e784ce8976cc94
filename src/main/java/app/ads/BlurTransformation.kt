/*
 * A Glide bitmap transformation that shrinks an image and then blurs it. transform picks a
 * downsampling factor, which is either the fixed sampling setting or, when sampling is 0, one
 * derived from the image size. It draws the input scaled down into a pooled bitmap and blurs that
 * bitmap with the RenderScript blur intrinsic. If RenderScript throws, the same pixels are blurred
 * instead in two batches of tasks on LazyInitializer's executor. The returned bitmap keeps the
 * reduced size.
 */
package app.ads

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RSRuntimeException
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest
import java.util.ArrayList

class BlurTransformation(options: BlurOptions) : BitmapTransformation() {

    private val context: Context
    private val sampling: Int
    private val radius: Float

    /**
     * Glide hashes this text into the disk cache key, so results with a different radius or
     * sampling are cached apart.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("BlurTransformation(radius=$radius, sampling=$sampling)".toByteArray(Key.CHARSET))
    }

    init {
        context = options.context
        radius = options.radius
        sampling = options.sampling
    }

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        // Example with sampling 0 and a 1000x500 input: the ratio is 1000/500 = 2, so min is 200.
        // Because 500 > 200, the loop starts from 250 and 500 and doubles sampleSize once to 2. It
        // stops there because 250/2 = 125 is not above 200, giving a 500x250 working bitmap.
        var sampleSize = 1
        if (sampling != DEFAULT_DOWN_SAMPLING) {
            sampleSize = sampling
        } else {
            val minSize: Int
            minSize =
                if (toTransform.getWidth() < toTransform.getHeight()) toTransform.getHeight() / toTransform.getWidth() else toTransform.getWidth() / toTransform.getHeight()
            // Integer division makes a 3x2 image count as ratio 1, while more elongated images get
            // a higher threshold and so less downsampling.
            val min = 100 * minSize
            if (toTransform.getHeight() > min || toTransform.getWidth() > min) {
                var halfHeight: Int = toTransform.getHeight() / 2
                var halfWidth: Int = toTransform.getWidth() / 2
                while (halfHeight / sampleSize > min && halfWidth / sampleSize > min) {
                    sampleSize *= 2
                }
            }
        }
        // Integer division drops remainders, so a 1001-pixel width with sampleSize 2 gives 500
        // pixels.
        var source = pool.get(
            toTransform.getWidth() / sampleSize, toTransform.getHeight() / sampleSize,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(source)
        // Scaling by 1/sampleSize lets the full-size input be drawn at 0,0 into the smaller
        // bitmap, and FILTER_BITMAP_FLAG smooths that downscale.
        canvas.scale(1 / sampleSize.toFloat(), 1 / sampleSize.toFloat())
        val paint = Paint()
        paint.flags = Paint.FILTER_BITMAP_FLAG
        canvas.drawBitmap(toTransform, 0f, 0f, paint)
        var rs: RenderScript? = null
        try {
            rs = RenderScript.create(context.getApplicationContext())
            val input = Allocation.createFromBitmap(
                rs,
                source,
                Allocation.MipmapControl.MIPMAP_NONE,
                Allocation.USAGE_SCRIPT
            )
            val output = Allocation.createTyped(rs, input.getType())
            // The intrinsic works on 8-bit RGBA pixels, matching ARGB_8888, and accepts only a
            // radius above 0 and at most 25.
            val blur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
            blur.setRadius(radius)
            blur.setInput(input)
            blur.forEach(output)
            // Copying back overwrites source, so the blurred pixels are returned in the bitmap
            // taken from the pool.
            output.copyTo(source)
            output.destroy()
            blur.destroy()
            input.destroy()
        } catch (e: RSRuntimeException) {
            // RenderScript is unavailable: blur on the CPU, horizontal pass first, then vertical
            e.printStackTrace()
            // Each task pair gets its index i and the thread count, and all tasks share one pixel
            // array. The float radius is truncated, so 5.7 becomes 5.
            val THREAD_COUNT: Int = LazyInitializer.threadCount
            val width = source.getWidth()
            val height = source.getHeight()
            val sourcePixels = IntArray(width * height)
            source.getPixels(sourcePixels, 0, width, 0, 0, width, height)
            val hTasks: MutableList<BlurTask> = ArrayList(THREAD_COUNT)
            val vTasks: MutableList<BlurTask> = ArrayList(THREAD_COUNT)
            for (i in 0 until THREAD_COUNT) {
                hTasks.add(
                    BlurTask(
                        width,
                        height,
                        radius.toInt(),
                        THREAD_COUNT,
                        sourcePixels,
                        i,
                        1
                    )
                )
                vTasks.add(
                    BlurTask(
                        width,
                        height,
                        radius.toInt(),
                        THREAD_COUNT,
                        sourcePixels,
                        i,
                        2
                    )
                )
            }
            try {
                // invokeAll blocks until every task of a batch finishes, so all horizontal work
                // completes before any vertical task starts and before the bitmap is built from
                // the array.
                LazyInitializer.executor.invokeAll(hTasks)
                LazyInitializer.executor.invokeAll(vTasks)
                source = Bitmap.createBitmap(sourcePixels, width, height, Bitmap.Config.ARGB_8888)
            } catch (ignored: InterruptedException) {
                // an interrupted blur leaves no result bitmap
                throw NullPointerException("blur(...) must not be null")
            }
        } finally {
            // Destroying the context also frees the allocations and script made on it.
            rs?.destroy()
        }
        return source
    }

    companion object {
        /**
         * Compared against sampling to choose the size-based factor over a fixed one.
         */
        private const val DEFAULT_DOWN_SAMPLING = 0
    }
}
