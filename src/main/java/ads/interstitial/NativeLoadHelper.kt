package ads.interstitial

import adapi.NativeAdHandle
import android.content.Context
import android.util.Log
import ads.AdUnitItem
import app.ads.ResultCallback
import nativead.NativeAdLoader

/**
 * Drives the waterfall of one native unit: the loaded ad is handed to the callback; a failed entry
 * is dropped and the next one is loaded, until none is left.
 */
class NativeLoadHelper(
    private val context: Context,
    private val source: NativeAdLoader,
    private val unitKey: String,
    private val units: MutableList<AdUnitItem>,
    private val unit: AdUnitItem,
    private val callback: ResultCallback<Any?>?
) {
    /**
     * A null callback drops the loaded ad silently.
     */
    fun onLoaded(ad: NativeAdHandle) {
        callback?.onSuccess(ad)
    }

    fun tryNextUnit() {
        Log.d("TAG::", "native $unitKey: ${unit.adUnit} failed, trying the next entry")
        // This removes from the caller's own list, so the next load, and anyone holding the list,
        // sees the shortened waterfall. An empty list ends the chain in loadUnits.
        units.remove(unit)
        source.loadUnits(context, unitKey, units, callback)
    }
}
