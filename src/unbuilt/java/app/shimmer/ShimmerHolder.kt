/*
 * Base class whose single source field changes meaning with the constructor used. It holds a
 * Context for type 7, a shimmer settings object of class c_2 for type 8, a queue pool for other
 * types from the int-only constructor, a ViewPager2 for type 3, or any value passed directly. Each
 * method casts source to the shape it needs, so it works only on holders built for that shape and
 * otherwise throws ClassCastException. readAttributes fills the settings from a TypedArray, and
 * updateGradient then turns them into four gradient colors and stop positions.
 */
package app.shimmer

import android.content.Context
import android.content.res.TypedArray
import androidx.viewpager2.widget.ViewPager2
import com.facebook.shimmer.b_2
import com.facebook.shimmer.c_2
import app.ads3.DependencyContainer
import app.ads3.SdkHolder
import java.util.ArrayDeque
import java.util.Queue
import kotlin.math.max
import kotlin.math.min
import l7.ConsentEntry
import m6.Chars
import p3.ChainSource
import v5.Item
import w3.Translator
import y5.Connector
import y5.Reader
import y5.Request
import y5.Source
import y5.Subscription

abstract class ShimmerHolder : ChainSource, Connector {

    /**
     * Read only by toString, where type 4 prints source as a list.
     */
    var type: Int
    val source: Any?

    constructor(source: Any?, type: Int) {
        this.type = type
        this.source = source
    }

    constructor(ctx: Context) {
        type = 7
        source = ctx
    }

    // Type 8 holds shimmer settings; any other type holds a pool of at most 20 items
    constructor(type: Int) {
        this.type = type
        if (type != 8) {
            val chars = Chars.DIGITS
            // Sets only the starting capacity. The 20-item ceiling comes from release, which stops
            // adding once the queue holds 20.
            source = ArrayDeque<Any?>(20)
        } else {
            source = c_2()
        }
    }

    constructor(pager: ViewPager2) : this(pager, 3)

    // Reads the shimmer settings from the styled attributes
    open fun readAttributes(array: TypedArray): ShimmerHolder {
        // Each setting is written only when the array has a value at that index, so absent
        // attributes leave the current setting as it is.
        if (array.hasValue(3)) {
            val shimmer = source as c_2
            shimmer.n = array.getBoolean(3, shimmer.n)
        }
        if (array.hasValue(0)) {
            val shimmer = source as c_2
            shimmer.o = array.getBoolean(0, shimmer.o)
        }
        if (array.hasValue(1)) {
            // Clamps the float to 0..1 and scales it to 0..255, then places it in the top byte and
            // keeps the low 24 color bits. For example, 0.3 gives 76 (0x4C), so 0xFFAABBCC becomes
            // 0x4CAABBCC, while 1.5 clamps to 255.
            val alpha = (min(1f, max(0f, array.getFloat(1, 0.3f))) * 255f).toInt()
            val shimmer = source as c_2
            shimmer.e = alpha shl 24 or (shimmer.e and 0xFFFFFF)
        }
        if (array.hasValue(11)) {
            val alpha = (min(1f, max(0f, array.getFloat(11, 1f))) * 255f).toInt()
            val shimmer = source as c_2
            shimmer.d = alpha shl 24 or (0xFFFFFF and shimmer.d)
        }
        if (array.hasValue(7)) {
            val shimmer = source as c_2
            val duration = array.getInt(7, shimmer.s.toInt()).toLong()
            // A negative value throws here. Settings from earlier indices have already been
            // written, so a failure leaves the settings object partly updated.
            if (duration < 0L) throw IllegalArgumentException("Given a negative duration: $duration")
            shimmer.s = duration
        }
        if (array.hasValue(14)) {
            val shimmer = source as c_2
            shimmer.q = array.getInt(14, shimmer.q)
        }
        if (array.hasValue(15)) {
            val shimmer = source as c_2
            val delay = array.getInt(15, shimmer.t.toInt()).toLong()
            if (delay < 0L) throw IllegalArgumentException("Given a negative repeat delay: $delay")
            shimmer.t = delay
        }
        if (array.hasValue(16)) {
            val shimmer = source as c_2
            shimmer.r = array.getInt(16, shimmer.r)
        }
        if (array.hasValue(5)) {
            val shimmer = source as c_2
            // Values 1 to 3 are kept as read, and any other value, including a negative one,
            // becomes 0.
            shimmer.c = when (array.getInt(5, shimmer.c)) {
                1 -> 1
                2 -> 2
                3 -> 3
                else -> 0
            }
        }
        if (array.hasValue(17)) {
            val shimmer = source as c_2
            // Only 1 is kept and every other value becomes 0. updateGradient picks its layout by
            // whether this is 1.
            shimmer.f = when (array.getInt(17, shimmer.f)) {
                1 -> 1
                else -> 0
            }
        }
        if (array.hasValue(6)) {
            val shimmer = source as c_2
            val dropoff = array.getFloat(6, shimmer.l)
            if (dropoff < 0f) throw IllegalArgumentException("Given invalid dropoff value: $dropoff")
            shimmer.l = dropoff
        }
        if (array.hasValue(9)) {
            val shimmer = source as c_2
            val w = array.getDimensionPixelSize(9, shimmer.g)
            if (w < 0) throw IllegalArgumentException("Given invalid width: $w")
            shimmer.g = w
        }
        if (array.hasValue(8)) {
            val shimmer = source as c_2
            val h = array.getDimensionPixelSize(8, shimmer.h)
            if (h < 0) throw IllegalArgumentException("Given invalid height: $h")
            shimmer.h = h
        }
        if (array.hasValue(13)) {
            val shimmer = source as c_2
            val intensity = array.getFloat(13, shimmer.k)
            if (intensity < 0f) throw IllegalArgumentException("Given invalid intensity value: $intensity")
            shimmer.k = intensity
        }
        if (array.hasValue(19)) {
            val shimmer = source as c_2
            val ratio = array.getFloat(19, shimmer.i)
            if (ratio < 0f) throw IllegalArgumentException("Given invalid width ratio: $ratio")
            shimmer.i = ratio
        }
        if (array.hasValue(10)) {
            val shimmer = source as c_2
            val ratio = array.getFloat(10, shimmer.j)
            if (ratio < 0f) throw IllegalArgumentException("Given invalid height ratio: $ratio")
            shimmer.j = ratio
        }
        if (array.hasValue(18)) {
            val shimmer = source as c_2
            shimmer.m = array.getFloat(18, shimmer.m)
        }
        // This cast succeeds only when the instance is a b_2. Any other subclass gets a
        // ClassCastException after all settings have been applied.
        return this as b_2
    }

    /**
     * Must run again after the settings change, because the colors and stops are computed from d,
     * e, k and l at call time.
     */
    fun updateGradient(): c_2 {
        val shimmer = source as c_2
        // Set gradient colors based on the shape
        if (shimmer.f != 1) {
            shimmer.b[0] = shimmer.e
            shimmer.b[1] = shimmer.d
            shimmer.b[2] = shimmer.d
            shimmer.b[3] = shimmer.e
        } else {
            shimmer.b[0] = shimmer.d
            shimmer.b[1] = shimmer.d
            shimmer.b[2] = shimmer.e
            shimmer.b[3] = shimmer.e
        }
        // Set gradient positions based on the shape
        if (shimmer.f != 1) {
            // Centers a band about k wide at 0.5, with a fade of about l/2 on each side, clamped
            // to 0..1. For k = 0 and l = 0.5 the stops are 0.25, 0.4995, 0.5005 and 0.75, and the
            // 0.001 keeps the middle two apart.
            shimmer.a[0] = max((1f - shimmer.k - shimmer.l) / 2f, 0f)
            shimmer.a[1] = max((1f - shimmer.k - 0.001f) / 2f, 0f)
            shimmer.a[2] = min((shimmer.k + 1f + 0.001f) / 2f, 1f)
            shimmer.a[3] = min((shimmer.k + 1f + shimmer.l) / 2f, 1f)
        } else {
            // Stops run from the start. For example, k = 0.2 and l = 0.3 give 0, 0.2, 0.5 and 1,
            // with the middle stops capped at 1.
            shimmer.a[0] = 0f
            shimmer.a[1] = min(shimmer.k, 1f)
            shimmer.a[2] = min(shimmer.k + shimmer.l, 1f)
            shimmer.a[3] = 1f
        }
        return shimmer
    }

    /**
     * poll returns null on an empty pool, so a new item then comes from createItem. Pooled items
     * are reused in the order they were released.
     */
    fun obtainItem(): Item = (source as Queue<Any?>).poll() as Item? ?: createItem()

    /**
     * Initializes SdkHolder with the Context source if needed, then checks isInitialized again
     * before reading. Returns true only when the "coppa" consent value is the Boolean true; a
     * missing entry, a non-Boolean value or any exception gives false.
     */
    fun isCoppaEnabled(): Boolean {
        return try {
            val ctx = source as Context
            val sdkHolder = SdkHolder
            if (!sdkHolder.isInitialized()) {
                sdkHolder.init(ctx)
            }
            val consent: ConsentEntry? = if (sdkHolder.isInitialized()) {
                (sdkHolder.registry.concreteRef.value as DependencyContainer).getMainDelegate()
                    .getConsent("coppa")
            } else null
            (consent?.getConsentValue() as? Boolean) ?: false
        } catch (e: Exception) {
            false
        }
    }

    abstract fun createItem(): Item

    abstract fun setValue(target: Any?, value: Float)

    abstract fun getValue(target: Any?): Float

    /**
     * An empty list counts as static. A single element defers to its Translator, and two or more
     * elements are never static.
     */
    override fun isStatic(): Boolean {
        val items = source as List<Any?>
        return items.isEmpty() || items.size == 1 && (items[0] as Translator).isStatic()
    }

    abstract fun handleFallback(): Boolean

    override fun getItems(): List<Any?> = source as List<Any?>

    /**
     * Ignores the request and wraps source, which must be a Source, in a new Reader on each call.
     */
    override fun subscribe(request: Request): Subscription = Reader(source as Source, 2)

    /**
     * A null sequence, a negative index or an index past the end throws IllegalArgumentException.
     * An index equal to the length passes.
     */
    fun checkSequence(sequence: CharSequence?, index: Int): Boolean {
        if (sequence == null || index < 0 || sequence.length - index < 0) {
            throw IllegalArgumentException()
        }
        val matcher = source as Matcher?
        if (matcher == null) return handleFallback()
        // A match result of 0 gives true and 1 gives false. Any other result, like a null matcher,
        // defers to the subclass's handleFallback.
        when (matcher.match(sequence, index)) {
            0 -> return true
            1 -> return false
            else -> return handleFallback()
        }
    }

    fun release(item: Item) {
        val queue = source as Queue<Any?>
        // When 20 items are already queued, the released item is dropped instead of pooled.
        if (queue.size < 20) queue.offer(item)
    }

    override fun toString(): String {
        return when (type) {
            // Type 4 prints "values=" followed by the list contents, or an empty string for an
            // empty list. Every other type uses the default Object.toString.
            4 -> {
                val sb = StringBuilder()
                val list = source as List<Any?>
                if (list.isNotEmpty()) {
                    sb.append("values=").append(list.toTypedArray().contentToString())
                }
                sb.toString()
            }
            else -> super.toString()
        }
    }
}
