package q1

import android.os.Bundle

/**
 * Single-argument function object that dispatches on [e] to one of two callbacks,
 * using [f], [g], [h] and [i] as their captured values.
 */
class u_2(
    @JvmField val f: Any?,
    @JvmField val g: Any?,
    @JvmField val h: Any?,
    @JvmField val i: Any?,
    @JvmField val e: Int
) : kotlin.jvm.internal.Lambda<Any?>(1),
    Function1<Any?, Any?> {

    override fun invoke(o: Any?): Any? {
        when (e) {
            0 -> {
                // Marks the captured flag before navigating, so the caller can tell that a
                // navigation call was made.
                val entry = o as m_2
                (f as kotlin.jvm.internal.g0_2).a = true
                (g as w_2).a(h as e0_2, i as Bundle, entry, kotlin.collections.g0_2.a)
                return Unit
            }
            else -> {
                // Only the class id lookup is made; the result is always null.
                val descriptor = f as lj.g_2?
                if (descriptor != null) {
                    // The class id lookup still runs for a non-null descriptor, but its result is
                    // discarded and null is always returned.
                    qk.c_2.f(descriptor)
                }
                return null
            }
        }
    }
}
