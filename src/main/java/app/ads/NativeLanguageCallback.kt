/*
 * Serves two callback roles, picked by the constructor used. In mode 0 it links one app-open load
 * attempt to the next. In mode 1 it fills the native ad slot of a CommonLanguageFragment, using
 * the key "native_language". In each mode, target, source and owner hold different types, and each
 * branch casts them back.
 */
package app.ads

import adapi.NativeAdHandle
import extensions.gone
import extensions.visible
import com.google.android.gms.ads.appopen.AppOpenAd
import com.norridor.ui.fragment.language.CommonLanguageFragment

/**
 * Mode 0 retries an app open load with the remaining unit ids, mode 1 shows the
 * native ad of the language screen.
 */
@Suppress("UNCHECKED_CAST")
class NativeLanguageCallback private constructor(
    private val mode: Int,
    private val target: Any?,
    private val source: Any?,
    private val owner: Any?,
    private val unitKey: String
) : ResultCallback<Any?> {

    constructor(
        helper: AdManager,
        fragment: CommonLanguageFragment,
        bindingOwner: CommonLanguageFragment
    ) : this(1, helper, fragment, bindingOwner, "native_language")

    constructor(
        callback: ResultCallback<Any?>?,
        unitIds: List<String>,
        manager: AppOpenManager,
        unitKey: String
    ) : this(0, callback, unitIds, manager, unitKey)

    override fun onSuccess(data: Any?) {
        when (mode) {
            0 -> {
                // A loaded or stored app-open ad is passed on unchanged to the chained callback.
                val ad = data as AppOpenAd
                (target as ResultCallback<Any?>?)?.onSuccess(ad)
            }
            else -> {
                data as NativeAdHandle
                val fragment = owner as CommonLanguageFragment
                (target as AdManager).showNativeAd(
                    source as CommonLanguageFragment,
                    unitKey,
                    fragment.binding!!.nativeAd
                )
                // After showNativeAd binds the ad, the ad view is made visible and the loading
                // shimmer hidden.
                fragment.binding?.nativeAd?.visible()
                fragment.binding?.shimmer?.shimmerLayout?.gone()
            }
        }
    }

    override fun onError(e: NullPointerException) {
        when (mode) {
            0 -> {
                // After a failure, the failed id is dropped and loadFirstAvailable runs on the
                // rest with the same chained callback. For example, [A, B] becomes [B] after A
                // fails, and an empty list gives that callback an error. unitKey is the list's
                // first element, so each failure shortens the list by one.
                val remaining = (source as List<String>).toMutableList()
                remaining.remove(unitKey)
                (owner as AppOpenManager).loadFirstAvailable(remaining, target as ResultCallback<Any?>?)
            }
            else -> {
                val fragment = owner as CommonLanguageFragment
                // The shimmer is hidden and showNativeAd is still called, even though no ad
                // loaded.
                fragment.binding?.shimmer?.shimmerLayout?.gone()
                (target as AdManager).showNativeAd(
                    source as CommonLanguageFragment,
                    unitKey,
                    fragment.binding!!.nativeAd
                )
            }
        }
    }
}
