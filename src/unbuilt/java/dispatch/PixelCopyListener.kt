/*
 * Passes the PixelCopy finish code, together with the stored result reference and sink, to S9.a.
 */
package dispatch

import android.view.PixelCopy
import com.inmobi.media.S9
import kotlin.jvm.internal.g0_2

class PixelCopyListener(
    @JvmField val resultRef: g0_2,
    @JvmField val sink: S9,
) : PixelCopy.OnPixelCopyFinishedListener {
    override fun onPixelCopyFinished(copyResult: Int) {
        S9.a(resultRef, sink, copyResult)
    }
}
