/*
 * Processes a LoadResult as one stage of ad loading, with branch choosing the stage. Branch 1 and
 * any unlisted value act as gates. Without an error they pass the result to a new step of branch 0
 * or 2; with an error they pass it to ClickFailureHandler with code 0 or 1. Branch 0 stores the ad
 * unit and starts downloading its assets, while branch 2 may preload HTML, stores the unit and
 * reports success.
 */
package app.ads3

import java.util.concurrent.atomic.AtomicInteger

class LoadAdStep(
    val observable: AppRequest,
    val observer: AdUnitLoader,
    val branch: Int
) : Function1<LoadResult, Unit> {
    fun handleResult(result: LoadResult) {
        when (branch) {
            0 -> {
                // The result's unit is stored and assigned even when it is null, but the download
                // below runs only for a non-null unit.
                this.observer.storeAdUnit(this.observable.location, result.adUnit)
                this.observable.adUnit = result.adUnit
                val adTypeTraitsName = this.observer.adTypeTraits.name
                val adCacheUseCase = this.observer.adCacheUseCase
                val requestParams = this.observable

                val currentAdInfo = requestParams.adUnit
                if (currentAdInfo != null) {
                    val task = AssetsDownloadedTask(adCacheUseCase, requestParams, currentAdInfo, this.observer, this.observer)
                    // The cache is prepared before the download starts, and the AtomicInteger is a
                    // fresh counter starting at zero.
                    adCacheUseCase.downloader.prepareCache()
                    adCacheUseCase.downloader.downloadAssets(RequestPriority.NORMAL, currentAdInfo.assets, AtomicInteger(), task, adTypeTraitsName)
                }
            }
            1 -> {
                val action = LoadAdStep(this.observable, this.observer, 0)
                val loginErrorBlock = ClickFailureHandler(0, this.observer, this.observable)
                val pError = result.error
                if (pError == null) {
                    action(result)
                } else {
                    loginErrorBlock(result, pError)
                }
            }
            2 -> {
                this.observable.adUnit = result.adUnit
                val externalAdUnit = this.observable.adUnit
                if (externalAdUnit != null && externalAdUnit.shouldPreloadHtml) {
                    // A missing HTML body or creative id is passed on as an empty string.
                    val decodedHtml = externalAdUnit.decodedHtml ?: ""
                    val crid = externalAdUnit.crid ?: ""
                    this.observer.htmlPreloader.preload(decodedHtml, crid, false, null)
                }

                val location = this.observable.location
                val loadedAdUnit = result.adUnit
                this.observer.storeAdUnit(location, loadedAdUnit)
                this.observable.adUnit = loadedAdUnit
                // Success is reported whether or not the loaded unit is null.
                this.observer.reportFinish(this.observable, FinishEventName.FINISH_SUCCESS)
            }
            else -> {
                // Any branch other than 0, 1 and 2, such as 3, lands here and forwards to branch
                // 2.
                val action = LoadAdStep(this.observable, this.observer, 2)
                val loginErrorBlock = ClickFailureHandler(1, this.observer, this.observable)
                val pError = result.error
                if (pError == null) {
                    action(result)
                } else {
                    loginErrorBlock(result, pError)
                }
            }
        }
    }

    override fun invoke(p1: LoadResult) {
        handleResult(p1)
    }
}
