/*
 * Inside FragmentHelper.withViewLifecycle, calls k on b_2.b0 of the fragment's activity, printing
 * and swallowing any Exception.
 */
package app.ui

import androidx.fragment.app.Fragment
import com.facebook.applinks.b_2
import extensions.FragmentHelper

suspend inline fun Fragment.adContext() {
    FragmentHelper.withViewLifecycle(viewLifecycleOwner.lifecycle) {
        try {
            val activityContext = requireActivity()
            b_2.b0(activityContext).k()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
