/*
 * Handles clicks according to kind. Kind 0 runs target as a Runnable; when target is null, it
 * passes the payload fragment's activity to b_2.b0 and calls k. Any other kind passes target,
 * payload and the clicked view to d8_2.a.
 */
package app.ui

import android.view.View
import androidx.fragment.app.Fragment
import com.facebook.applinks.b_2
import com.inmobi.media.D7
import com.inmobi.media.d8_2

class ClickHandler(
    public final val kind: Int,
    public final val target: Any?,
    public final val payload: Any?,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val runnable = target as Runnable?
                if (runnable != null) {
                    runnable.run()
                } else {
                    // requireActivity throws IllegalStateException when the fragment is not
                    // attached.
                    val activity = (payload as Fragment).requireActivity()
                    b_2.b0(activity).k()
                }
            }
            else -> {
                d8_2.a(target as d8_2?, payload as D7?, view)
            }
        }
    }
}
