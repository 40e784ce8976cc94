package app.ads

import android.content.Context

/**
 * Creates a system service on first use for app.media.LazyServiceHolder; the only [kind] in use, 7,
 * is the vibrator the lie detector shakes while the finger is held.
 */
class ServiceInitializer(val context: Context, val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        // Any other kind gives null, which the caller must handle.
        7 -> context.getSystemService(Context.VIBRATOR_SERVICE)
        else -> null
    }
}
