package app.ads

import android.app.Activity
import android.util.Log
import ads.AdShowHelper
import nativead.NativeAdLoader
import adapi.NativeAdHandle
import com.google.android.gms.ads.appopen.AppOpenAd

/**
 * Mode 0 finishes an app open load of [AppOpenManager], mode 1 runs a task after
 * [AdShowHelper] is done, any other mode stores a loaded native ad in its [NativeAdLoader].
 */
@Suppress("UNCHECKED_CAST")
class CallbackAdapter(
    private val callback: Any?,
    private val owner: Any?,
    private val subject: Any?,
    private val mode: Int
) : ResultCallback<Any?> {

    /**
     * Convenience form for native ads, which always selects mode 2 and keeps the NativeAdLoader as
     * owner and the key as subject.
     */
    constructor(source: NativeAdLoader, key: String, callback: ResultCallback<Any?>?) :
        this(callback, source, key, 2)

    override fun onSuccess(data: Any?) {
        when (mode) {
            0 -> {
                // The casts here only assert the payload type; a wrong type throws
                // ClassCastException before any later step runs.
                data as AppOpenAd
                (callback as ResultCallback<Any?>?)?.onSuccess(Unit)
                (owner as AppOpenManager).loadingUnitKeys.remove(subject as String)
            }
            1 -> {
                data as Unit
                (callback as Runnable).run()
            }
            else -> {
                val ad = data as NativeAdHandle
                val source = owner as NativeAdLoader
                val key = subject as String
                // The ad is stored before its key leaves loadingKeys, so at no point is the key in
                // neither map.
                source.loadedAds[key] = ad
                source.loadingKeys.remove(key)
                Log.d("TAG::", "onSuccess: $ad $key")
                (callback as ResultCallback<Any?>?)?.onSuccess(ad)
            }
        }
    }

    /**
     * Every mode clears its loading marker or runs its task on failure as well as on success, so a
     * later load for the same key is not refused.
     */
    override fun onError(e: NullPointerException) {
        when (mode) {
            0 -> {
                (callback as ResultCallback<Any?>?)?.onError(e)
                (owner as AppOpenManager).loadingUnitKeys.remove(subject as String)
            }
            // Mode 1 clears the callback stored on the helper for this activity before running the
            // task, so the task still runs after a failure.
            1 -> {
                (owner as AdShowHelper).clearAppOpenListener(subject as Activity)
                (callback as Runnable).run()
            }
            else -> {
                (callback as ResultCallback<Any?>?)?.onError(e)
                (owner as NativeAdLoader).loadingKeys.remove(subject as String)
            }
        }
    }
}
