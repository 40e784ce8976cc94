/*
 * Passes FragmentHelper.withViewLifecycle a ViewLifecycleBundleCoroutine built from this fragment,
 * code and bundle on the view lifecycle.
 */
package app.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import extensions.FragmentHelper

suspend inline fun Fragment.callbackBundle(
    code: Int,
    bundle: Bundle?,
) {
    FragmentHelper.withViewLifecycle(
        viewLifecycleOwner.lifecycle,
        ViewLifecycleBundleCoroutine(
            this,
            code,
            bundle
        )
    )
}
