package adapi

import android.view.View

/**
 * Result of loading one banner view from one network entry.
 */
interface ILoadAdCallback {
    fun onDisplayed(adView: View)

    /**
     * Reports a failed load of this entry; no view is passed then.
     */
    fun onFailed()
}
