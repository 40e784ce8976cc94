package q1

import android.os.Bundle

/**
 * Single-argument function object that dispatches on [kind] to one of two callbacks,
 * using [first], [second], [third] and [fourth] as their captured values.
 */
class FourCaptureLambda(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val kind: Int
) : kotlin.jvm.internal.Lambda<Any?>(1),
    Function1<Any?, Any?> {

    /**
     * Kind 0 always returns Unit and every other kind returns null, so a caller can't rely on one
     * result type across kinds.
     */
    override fun invoke(o: Any?): Any? {
        // Any kind other than 0 takes the descriptor branch, where o is ignored.
        when (kind) {
            0 -> {
                // Marks the captured flag before navigating, so the caller can tell that a
                // navigation call was made.
                val entry = o as m_2
                (first as kotlin.jvm.internal.g0_2).a = true
                (second as w_2).a(third as e0_2, fourth as Bundle, entry, kotlin.collections.g0_2.a)
                return Unit
            }
            else -> {
                // Only the class id lookup is made; the result is always null.
                val descriptor = first as lj.g_2?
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
