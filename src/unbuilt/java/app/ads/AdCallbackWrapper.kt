/*
 * Wraps a display callback so a native ad slot can move on to the next configured unit. View-ready
 * events pass straight to the delegate. loadNext drops the current item from the shared list and
 * asks the loader to show again with the same key, unit, container and delegate.
 */
package app.ads

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import ads.AdConfigStore
import ads.AdUnitItem
import app.callbacks.AdDisplayCallback
import app.core.ObjectHolder
import kotlin.random.Random
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AdCallbackWrapper(
    val delegate: AdDisplayCallback?,
    val activity: Activity,
    val adList: MutableList<AdUnitItem?>,
    val adItem: AdUnitItem?,
    val loader: ObjectHolder<*>?,
    val key: String,
    val adUnit: String,
    val container: ViewGroup?
) : AdDisplayCallback {
    override fun onAdViewReady(adView: View) {
        if (delegate != null) delegate.onAdViewReady(adView)
    }

    override fun loadNext() {
        val appActivity = activity as AppCompatActivity
        val store = AdConfigStore.getInstance(activity)
        val config = store.getConfig()
        // A missing config or missing settings counts as zero delay, so the retry happens
        // immediately.
        val reloadDelay = config?.adSettings?.reloadDelay ?: 0


        // Nếu có delay thì trì hoãn bằng coroutine (thêm ngẫu nhiên tối đa 500 ms)
        if (reloadDelay > 0) {
            com.bumptech.glide.f_2.q(appActivity)
                .launch {
                    // The wait is reloadDelay plus 0 to 499 ms; for example, a delay of 1000 gives
                    // 1000 to 1499 ms.
                    delay((Random.nextInt(500) + reloadDelay).toLong())
                    // Removing the item before the retry keeps the failed entry out of the list
                    // passed on.
                    adList.remove(adItem)
                    loader!!.showNativeAd(
                        activity,
                        key,
                        adUnit,
                        adList,
                        container,
                        delegate
                    )
                }
        } else {
            adList.remove(adItem)
            loader!!.showNativeAd(
                activity,
                key,
                adUnit,
                adList,
                container,
                delegate
            )
        }
    }
}
