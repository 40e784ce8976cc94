package app.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import extensions.AnalyticsLogger

suspend inline fun Fragment.callbackBundle(
    code: Int,
    bundle: Bundle?,
) {
    // Scoped to the view lifecycle, so viewLifecycleOwner must exist when this is called.
    AnalyticsLogger.withViewLifecycle(
        viewLifecycleOwner.lifecycle,
        ViewLifecycleBundleCoroutine(
            this,
            code,
            bundle
        )
    )
}
