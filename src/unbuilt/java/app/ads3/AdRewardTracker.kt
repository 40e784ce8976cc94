/*
 * Handles two end-of-video actions for one ad unit. onVideoCompleted acts only for the rewarded
 * format: it turns the renderer's impression info into a reward task and starts that task through
 * AsyncCallLauncher. sendVideoComplete copies the ad unit's reward fields into VideoCompleteParams
 * and installs a fresh callback on the shared completeRequest. It then builds an ApiRequest for
 * the video-complete endpoint and submits it through completeRequest's network service.
 */
package app.ads3

import callbacks.CompletionCallback
import endpoints.AdPlacement
import kotlin.jvm.internal.q_2
import net.AnalyticsLogger

class AdRewardTracker(
        private val adUnit: AdUnit,
        private val adType: AdFormat,
        private val completeRequest: TrackingCallbackHandler,
        private val adUnitRendererImpressionCallback: RendererImpressionCallback
    ) : VideoCompletionHandler {

    override fun onVideoCompleted() {
        // Formats are compared by identity with their singleton instances, so a format that is
        // neither one leaves the method without effect.
        if (adType === InterstitialFormat.instance) {
            q_2.d("didCompleteInterstitial delegate used to be sent here", null)
            return
        } else if (adType === RewardedFormat.instance) {
            var impressionId = adUnit.impressionId
            // The callback must be an AdUnitRenderer or this cast throws; when impressionInfo is
            // null, no reward task is launched.
            var impressionCallbackInfo: ImpressionCallbackInfo? =
                (adUnitRendererImpressionCallback as AdUnitRenderer).impressionInfo

            impressionCallbackInfo?.let {

                var adTypeInfo = it.adTypeInfo
                var mediationInfo = it.mediationInfo

                var rewardEvent = AdRewardEventTask(adUnit.rewardAmount, adTypeInfo, mediationInfo, impressionId)

                AsyncCallLauncher.launch(rewardEvent)
            }
        }
    }

    override fun sendVideoComplete(location: String, playbackTime: Float?, duration: Float?) {
        val requestConfig = VideoCompleteParams(
            location, adUnit.adId, adUnit.cgn, adUnit.rewardAmount,
            adUnit.rewardCurrency, playbackTime, duration
        )

        var handler = CompletionCallback(19)
        // The handler is assigned to the shared completeRequest before submission, so each call
        // replaces the previous handler.
        completeRequest.callback = handler

        val endpointBase =
            completeRequest.endpointRepository.getUrl(AdPlacement.VIDEO_COMPLETE)
        val urlObj = AnalyticsLogger.baseUrl(endpointBase)
        val urlPath = endpointBase.path

        val request = ApiRequest(
            urlObj,
            urlPath,
            (completeRequest.requestBodyBuilder as DefaultRequestBodyBuilder).buildRequest(),
            RequestPriority.NORMAL,
            completeRequest,
            completeRequest.eventTracker
        )
        request.putBodyField("location", requestConfig.location)
        request.putBodyField("reward", requestConfig.reward)
        request.putBodyField("currency-name", requestConfig.currencyName)
        request.putBodyField("ad_id", requestConfig.adId)
        request.putBodyField("force_close", false)
        request.putBodyField("cgn", requestConfig.cgn)

        // Timing fields are sent only when both values are present, and each is divided by 1000,
        // so 30000 becomes 30.0.
        requestConfig.playbackTime?.let { playback ->
            val totalDuration = requestConfig.totalDuration ?: return@let

            request.putBodyField("total_time", totalDuration / 1000f)
            request.putBodyField("playback_time", playback / 1000f)
            q_2.c("TotalDuration: " + requestConfig.totalDuration + " PlaybackTime: " + requestConfig.playbackTime, null)
        }

        completeRequest.networkService.submit(request)
    }
}
