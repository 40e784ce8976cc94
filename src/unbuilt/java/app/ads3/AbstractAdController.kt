package app.ads3

import android.os.Build
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.atomic.AtomicReference
import app.fragment.callback.DeferredActionRunnable
import app.tasks.DispatchTask
import adapi.Ad
import adapi.BannerAd
import adapi.InterstitialAd2
import adapi.RewardedAd2
import adcallbacks.AdCallback
import aderrors.AdError2
import aderrors.AdErrorCode
import ads.AdErrorType
import adresults.ErrorWrapper
import kotlin.jvm.internal.q_2

internal abstract class AbstractAdController(
    private val adUnitLoader: AdUnitLoader,
    private val adUnitRenderer: AdUnitRenderer,
    private val sdkConfig: AtomicReference<TrackerAccount?>,
    private val backgroundExecutorService: ScheduledExecutorService,
    private val adApiCallbackSender: AdApiCallbackSender,
    private val session: SessionState,
    private val base64Wrapper: Base64Decoder,
    private val eventTracker: EventTracker,
    private val androidVersion: () -> Int
) :
    AdLifecycle,
    EventTracker by eventTracker {

    /**
     * Holds the ad of the show or load call whose background task ran last; each task stores its
     * own call's ad just before it runs.
     */
    @Volatile
    private var currentAd: Ad? = null
    /**
     * Paired with currentAd and stored together with it by the tasks of both showAd and loadAd.
     */
    @Volatile
    private var currentCallback: AdCallback? = null

    /**
     * Ready only when a current request exists and it already carries an ad unit; no request also
     * means not ready.
     */
    fun isAdUnitReady(): Boolean {
        return adUnitLoader.getCurrentRequest()?.adUnit != null
    }

    // =========================================================================================
    // |                                     Show                                              |
    // =========================================================================================
    /**
     * Dispatches the show to the background executor; the task stores the ad and callback of this
     * call when it runs.
     */
    fun showAd(ad: Ad, callback: AdCallback) {
        val task = DeferredActionRunnable(
            this,
            2
        )
        // Dispatches the call to the background thread, storing the values of this call there
        backgroundExecutorService.execute {
            currentAd = ad
            currentCallback = callback
            task.run()
        }
    }

    /**
     * Reads currentCallback and currentAd at launch time, i.e. the pair stored by the background
     * task that ran last.
     */
    open fun dispatchCallback(subType: String?) {
        AsyncCallLauncher.launch(
            ProviderFunction(
                currentCallback,
                currentAd,
                subType
            )
        )
    }

    // =========================================================================================
    // |                                     Cache                                             |
    // =========================================================================================
    /**
     * Dispatches the load to the background executor; the task stores the ad and callback of this
     * call when it runs.
     *
     * @param location - the location the ad is loaded for.
     * @param ad - the ad info being loaded.
     * @param callback - the events that we use to communicate status to our client.
     */
    fun loadAd(location: String, ad: Ad, callback: AdCallback) {
        val task = DispatchTask(ad, this, location, null)

        // Dispatches the load to the background thread. The ad and callback are set there, just
        // before the load, not when the call is queued, so a later queued call does not replace
        // them before this load runs.
        backgroundExecutorService.execute {
            currentAd = ad
            currentCallback = callback
            task.run()
        }
    }

    /**
     * Returns true to block: below API 21, a disabled account, or an empty location. The checks
     * run in that order, so the disabled warning is not logged on old devices.
     */
    fun shouldBlockShow(location: String): Boolean {
        // If the API is lower than 21
        if (androidVersion() < Build.VERSION_CODES.LOLLIPOP) return true
        // If the account is disabled, warn the integrator and block the show
        if (sdkConfig.get()?.isDisabled == true) {
            // Logged on every blocked show while the account stays disabled.
            q_2.d(
                "Chartboost Integration Warning: your account has been disabled for this session. This app has no active publishing campaigns, please create a publishing campaign in the Chartboost dashboard and wait at least 30 minutes to re-enable. If you need assistance, please visit http://chartboo.st/publishing .",
                null
            )
            return true
        }
        // Check if the location is missing
        return location.isEmpty()
    }

    /**
     * Sends a generic message; the specific cause is expected in the log output.
     */
    fun reportInvalidConfig(
        eventName: EventName,
        adType: AdFormat,
        location: String
    ) {
        ErrorEvent(
            eventName,
            "Invalid configuration. Check logs for more details.",
            adType.name,
            location,
            adUnitRenderer.version
        ).decorateEvent()
    }

    /**
     * Several internal codes collapse into one public type, e.g. TOO_MANY_CONNECTIONS and
     * NETWORK_FAILURE both become NETWORK_FAILURE. Any code not listed becomes INTERNAL.
     */
    fun reportFailure(error: AdError2, subType: String?) {
        val errorType: AdErrorType
        // Maps the internal error to the public error type
        when (error) {
            AdErrorCode.INTERNET_UNAVAILABLE -> {
                errorType = AdErrorType.INTERNET_UNAVAILABLE
            }
            AdErrorCode.TOO_MANY_CONNECTIONS,
            AdErrorCode.NETWORK_FAILURE,
            -> {
                errorType = AdErrorType.NETWORK_FAILURE
            }
            AdErrorCode.NO_AD_FOUND -> {
                errorType = AdErrorType.NO_AD_FOUND
            }
            AdErrorCode.SESSION_NOT_STARTED -> {
                errorType = AdErrorType.SESSION_NOT_STARTED
            }
            AdErrorCode.INVALID_RESPONSE -> {
                errorType = AdErrorType.SERVER_ERROR
            }
            AdErrorCode.ASSETS_DOWNLOAD_FAILURE,
            AdErrorCode.ASSET_PREFETCH_IN_PROGRESS,
            AdErrorCode.ASSET_MISSING,
            -> {
                errorType = AdErrorType.ASSET_DOWNLOAD_FAILURE
            }
            // Maps to the same public type as INTERNET_UNAVAILABLE, so callers cannot tell a
            // cache-time loss from a show-time one.
            AdErrorCode.INTERNET_UNAVAILABLE_AT_CACHE -> {
                errorType = AdErrorType.INTERNET_UNAVAILABLE
            }
            else -> {
                errorType = AdErrorType.INTERNAL
            }
        }

        // Report the error
        reportError(
            FinishEventName.FINISH_FAILURE,
            error.name, subType
        )

        // Dispatch the failure to the callback
        AsyncCallLauncher.launch(
            AdApiCallback(
                currentAd,
                currentCallback,
                subType,
                ErrorWrapper(errorType),
                adApiCallbackSender
            )
        )
    }

    /**
     * Format and location come from currentAd; with no ad stored, the format is "Unknown" and the
     * location is empty.
     */
    fun reportError(
        event: EventName,
        reason: String?,
        subType: String?
    ) {
        val ad = currentAd
        // The when lists the three ad subtypes plus null; any other Ad subtype fails to compile
        // until it is added here.
        val adFormat = when (ad) {
            is InterstitialAd2 -> InterstitialFormat.instance
            is BannerAd -> BannerFormat.instance
            is RewardedAd2 -> RewardedFormat.instance
            null -> null
        }?.name ?: "Unknown"
        val location = ad?.location ?: ""

        // Invalid URL errors are reported with their own event type
        val errorEvent: TrackingEvent = if (event == ErrorEventName.INVALID_URL_ERROR) {
            // A null subType is sent as an empty string in both event kinds.
            UrlErrorEvent(
                event, reason, adFormat, location, adUnitRenderer.version,
                EventDetails(subType = subType.orEmpty())
            )
        } else {
            ErrorEvent(
                event, reason, adFormat, location, adUnitRenderer.version,
                EventDetails(subType = subType.orEmpty())
            )
        }
        errorEvent.decorateEvent()
    }
}
