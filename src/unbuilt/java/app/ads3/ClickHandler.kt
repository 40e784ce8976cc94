/*
 * Handles clicks on a displayed ad: it picks a target URL, lets only one click through until
 * reset, signals the interaction to the Open Measurement tracker, resolves the URL and reports
 * success or failure to the impression callback. Click tracking requests, click errors and
 * impression success are also sent through the renderer callback and its controller. State set by
 * handleClick (the clicked guard, whether an app could open the click URL, the rewarded flag)
 * feeds later calls such as trackClickEvent and onImpressionSuccess.
 */
package app.ads3

import errors.AdRequestType
import kotlin.jvm.internal.q_2

internal class ClickHandler(
    private val adUnit: AdUnit,
    private val urlResolver: UrlResolver,
    private val intentResolver: IntentResolver,
    private val clickRequest: TrackingCallbackHandler,
    private val clickTracking: ClickTracking,
    private val mediaType: ImpressionMediaType,
    private val impressionCallback: ImpressionCallback,
    private val openMeasurementImpressionCallback: OmidVideoTracker,
    private val adUnitRendererImpressionCallback: RendererImpressionCallback,
) : ClickListener, ClickTracking {

    /**
     * Guards against repeat clicks; only resetClicked sets it back to false.
     */
    private var clicked = false
    /**
     * Null until handleClick first runs; then true when an app can open the ad unit's click URL,
     * and sent as retargetReinstall.
     */
    private var urlResolved: Boolean? = null
    /**
     * Only overwritten by a non-null rewarded argument, so it keeps its last value.
     */
    private var rewarded = false

    private val sdkConfig = SdkHolder.ioc.component.sdkConfig.get()

    override fun handleClick(urlFromCreative: String, rewarded: Boolean?, impressionState: AdState): Boolean {
        if (rewarded != null) {
            this.rewarded = rewarded
        }
        // The rewarded flag above is still stored when the ad is not displayed.
        if (impressionState != AdState.DISPLAYED) {
            return false
        }

        // Falls back to the ad unit's URL when creative URLs are disabled or blank
        val chosenUrl = if (sdkConfig.clickEnabled && urlFromCreative.isNotBlank()) urlFromCreative else adUnit.fallbackUrl
        var resolvedUrl = chosenUrl

        // A click URL that an installed app can open takes precedence
        val clickUrl = adUnit.clickUrl
        // Checked on every call, even a repeated one, so urlResolved reflects the latest call.
        if (intentResolver.canOpen(clickUrl)) {
            resolvedUrl = clickUrl
            urlResolved = true
        } else {
            urlResolved = false
        }

        // The guard comes after URL choice, so a repeat click returns false without notifying.
        if (clicked) {
            return false
        }

        clicked = true
        impressionCallback.impression?.markClicked()
        notifyClick(resolvedUrl, this.rewarded)
        return true
    }

    override fun onClickError(error: AdRequestType, url: String?) {
        val impressionId = adUnit.impressionId
        adUnitRendererImpressionCallback.report(ErrorName.FAILURE, error.name)
        adUnitRendererImpressionCallback.controller?.let { controller ->
            val message = "Click error: ${error.name} url: $url"
            controller.reportError(
                ErrorName.INVALID_URL_ERROR,
                message,
                impressionId,
            )
            controller.sendClickError(impressionId, error, message)
        }
    }

    override fun openClickUrl(cbUrl: CallbackUrl) {
        val preference = adUnit.clickPreference
        // Unlike notifyClick, the resolve result is ignored and no callback is told.
        urlResolver.resolve(cbUrl.url, preference, clickTracking)
    }

    fun notifyClick(url: String, rewarded: Boolean?) {
        val tracker = openMeasurementImpressionCallback.omVideoTracker
        if (tracker != null) {
            try {
                // Failures from the tracker are logged and do not stop URL resolution below.
                tracker.mediaEvents("signalUserInteractionClick")?.adUserInteraction(InteractionType.CLICK)
            } catch (e: Exception) {
                q_2.d("Error", e)
            }
        } else {
            q_2.c("onImpressionNotifyClick missing om tracker", null)
        }

        if (rewarded != null) {
            this.rewarded = rewarded
        }

        val preference = adUnit.clickPreference
        val resolveResult = urlResolver.resolve(url, preference, clickTracking)
        val callback = impressionCallback
        // A non-null result is the failure reason handed to onClickFailure; null means the URL was
        // resolved.
        if (resolveResult != null) {
            val onFailure: (ImpressionCallback) -> Unit = { it.onClickFailure(url, resolveResult, this) }
            callback?.let {
                // Both outcomes mark the impression as impressed before calling the callback.
                it.impression?.markImpressed()
                onFailure(it)
            } ?: q_2.d("Impression callback is null", null)
            return
        }

        val onSuccess: (ImpressionCallback) -> Unit = { it.onClickSuccess(url, this) }
        callback?.let {
            it.impression?.markImpressed()
            onSuccess(it)
        } ?: q_2.d("Impression callback is null", null)
    }

    override fun trackClickEvent(location: String, videoPosition: Float?, videoDuration: Float?) {
        val params = ClickParams(
            location = location,
            adId = adUnit.adId,
            to = adUnit.to,
            cgn = adUnit.cgn,
            creative = adUnit.creative,
            videoPosition = videoPosition,
            videoDuration = videoDuration,
            impressionMediaType = mediaType,
            retargetReinstall = urlResolved,
        )

        // A no-op result callback is set before each send, replacing any earlier one.
        clickRequest.callback = OnTrackingRequestResult { }
        clickRequest.sendClick(params)
    }

    override fun onLoadNotFinished(cbUrl: CallbackUrl) {
        val onFailure: (ImpressionCallback) -> Unit = {
            it.onClickFailure(cbUrl.url, AdRequestType.LOAD_NOT_FINISHED, this)
        }
        impressionCallback?.let {
            it.impression?.markImpressed()
            onFailure(it)
        } ?: q_2.d("Impression callback is null", null)
    }

    override fun resetClicked() {
        clicked = false
    }

    override fun logInfo(message: String) {
        clickTracking.logInfo(message)
    }

    override fun logError(message: String) {
        clickTracking.logError(message)
    }

    override fun notifyClickCallback(cbUrl: CallbackUrl) {
        notifyClick(cbUrl.url, cbUrl.rewarded)
    }

    override fun onImpressionSuccess() {
        val impressionId = adUnit.impressionId
        adUnitRendererImpressionCallback.report(ErrorName.SUCCESS, "")
        adUnitRendererImpressionCallback.controller?.sendClickSuccess(impressionId)
        // Loaded is signalled only for a rewarded, still-displayed ad that is not a banner.
        if (rewarded && impressionCallback.impression?.state == AdState.DISPLAYED && impressionCallback.format != BannerFormat.INSTANCE) {
            impressionCallback.loadCallback.notifyLoaded()
        }
    }
}
