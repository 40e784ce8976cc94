/*
 * Same pattern as adContext, but calls i with code, null and f_2.B(LambdaDispatcher(6)). Reading
 * viewLifecycleOwner happens outside the try, so it can still throw.
 */
package app.ui

import androidx.fragment.app.Fragment
import com.bumptech.glide.f_2
import com.facebook.applinks.b_2
import extensions.FragmentHelper

suspend inline fun Fragment.adLoad(code: Int) {
    FragmentHelper.withViewLifecycle(viewLifecycleOwner.lifecycle) {
        try {
            val activityContext = requireActivity()
            b_2.b0(activityContext).i(
                code,
                null,
                f_2.B(LambdaDispatcher(6)))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
