/*
 * Reports one ad unit's load result back to its PlacementAdLoader. A displayed view is stored
 * under the unit id and its loading mark is cleared. A failure clears the mark and retries the
 * placement.
 */
package app.ads

import android.content.Context
import android.view.View
import adapi.ILoadAdCallback
import callback.AdDisplayCallback
import ads.AdUnitItem

class AdViewCallbackWrapper(
    private val delegate: AdDisplayCallback?,
    private val owner: PlacementAdLoader,
    private val adUnitId: String,
    private val placementList: MutableList<AdUnitItem>,
    private val adConfig: AdUnitItem,
    private val context: Context,
    private val placementKey: String
) : ILoadAdCallback {

    override fun onDisplayed(view: View) {
        delegate?.onAdShown(view)
        owner.getPlacementViews()[adUnitId] = view
        owner.getLoadingKeys().remove(adUnitId)
    }

    override fun onFailed() {
        owner.getLoadingKeys().remove(adUnitId)
        // The retry's loadAd call receives the list without this config.
        placementList.remove(adConfig)
        owner.loadAd(context, placementKey, adUnitId, placementList, delegate)
    }
}
