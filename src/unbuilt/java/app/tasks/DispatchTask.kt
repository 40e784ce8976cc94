/*
 * Runs one deferred call chosen by an integer opcode, casting the four constructor arguments to
 * whatever types that branch expects. A caller must pair each opcode with arguments of matching
 * types, or run() fails with ClassCastException, or with NullPointerException where a null reaches
 * a non-null cast. Most branches only forward to a static method of an imported library class. A
 * few carry logic inline: cancelling work items and enqueuing them again, preloading splash
 * placeholders, loading ad units, starting an SDK under a lock, predicting a click event, and
 * scheduling an event on a transport backend.
 */
package app.tasks

import app.ads.AdManager
import ads.AnalyticsRegistry
import adconfig.PlaceholderList
import adformats.Ad
import adformats.BannerAd
import app.ads3.AbstractAdController
import app.ads3.AdUnitBannerData
import adsdk.ChainedExceptionHandler
import adsdk.SdkEnvironment
import app.ads3.SdkInitializer
import adsdk.SdkPrivacy
import android.app.Activity
import android.content.Context
import android.net.Uri
import android.view.ViewGroup
import android.widget.ImageView
import config.ConfigFlags
import androidx.fragment.app.Fragment
import androidx.work.impl.WorkDatabase
import backendimpl.DecoratingBackend
import callbacks.ScheduleCallback
import clicktracking.ClickPredictor
import clicktracking.FeatureBuilder
import clicktracking.PredictionCache
import com.applovin.adview.AppLovinAdView
import com.applovin.adview.AppLovinAdViewDisplayErrorCode
import com.applovin.adview.AppLovinAdViewEventListener
import com.applovin.adview.AppLovinFullscreenAdViewObserver
import com.applovin.impl.a1_2
import com.applovin.impl.h2_2
import com.applovin.impl.l2_2
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.impl.sdk.EventServiceImpl
import com.applovin.impl.sdk.utils.ImageViewUtils
import com.applovin.impl.y1_2
import com.applovin.impl.z1_2
import com.applovin.sdk.AppLovinAd
import com.appsflyer.internal.AFc1bSDK
import com.appsflyer.internal.AFj1rSDK
import com.veltelix.ads.NativeAdView
import com.facebook.internal.k0_2
import com.google.android.ump.FormError
import com.inmobi.commons.core.configs.AdConfig
import com.inmobi.media.G6
import com.inmobi.media.S7
import com.inmobi.media.f5_2
import com.inmobi.media.hd_2
import com.inmobi.media.id_2
import com.inmobi.media.z6_2
import com.inmobi.sdk.InMobiSdk
import com.inmobi.sdk.SdkInitializationListener
import com.ironsource.adapters.ironsource.nativeAd.IronSourceNativeAdAdapter
import com.ironsource.bt
import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.ironsource.mediationsdk.ads.nativead.interfaces.NativeAdSmashListener
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.ironsource.ts
import com.ironsource.vs
import com.vungle.ads.internal.p1_2
import crashguard.CrashGuard
import errorcodes.InitErrorCode
import errors.ErrorWrapper
import eventlogging.PredictedEventLogger
import events.EventDestination
import events.EventRecord
import lazyvalues.LazyHolder
import listeners.PaidEventListener
import ml.ModelRunner
import ml.ModelTask
import storage.AuthenticationPreferences
import refs.ObjectHolder
import scheduling.TransportScheduler
import store.EventStore
import util.WorkId
import java.io.File
import java.util.ArrayList
import java.util.Locale
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.internal.q_2
import org.json.JSONObject

/**
 * Runnable that forwards its four arguments to one of several call sites,
 * selected by [opcode].
 */
class DispatchTask(
    @JvmField val arg1: Any?,
    @JvmField val arg2: Any?,
    @JvmField val arg3: Any?,
    @JvmField val arg4: Any?,
    @JvmField val opcode: Int,
) : Runnable {
    /**
     * The List and Map casts in branches 0 and 8 cannot check element types at runtime because of
     * erasure, so a wrong element type only fails later, when an element is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // An opcode not matched below, whether negative or above 28, falls through to the final
        // else branch.
        when (opcode) {
            0 -> {
                // Branch 0: arg1 holds the work items, arg2 the WorkId whose value each item is
                // given, and arg3 and arg4 the configuration and WorkDatabase used for enqueueing.
                val workSpecId = arg2 as WorkId
                for (item in (arg1 as List<WorkItem>)) {
                    item.cancel(workSpecId.value)
                }
                // The same list arg1 is enqueued only after every item in it has had cancel
                // called.
                WorkEnqueuer.enqueue(arg3 as androidx.work.b_2, arg4 as WorkDatabase, arg1)
            }
            1 -> {
                // Branches 1 to 12 only forward their cast arguments to the named static method,
                // mostly in the order arg1 to arg4.
                a1_2.b(
                    arg1 as a1_2, arg2 as com.applovin.impl.adview.a_2, arg3 as Activity, arg4 as String,
                )
            }
            2 -> {
                val adController = arg1 as h2_2
                val containerView = arg2 as ViewGroup
                h2_2.a(
                    adController,
                    arg3 as Activity,
                    arg4 as AppLovinFullscreenAdViewObserver,
                    containerView,
                )
            }
            3 -> {
                com.applovin.impl.i_2.a(
                    arg1 as com.applovin.impl.i_2,
                    arg2 as com.applovin.impl.i_2.b_2,
                    arg3 as String,
                    arg4 as String,
                )
            }
            4 -> {
                l2_2.w(
                    arg1 as AppLovinAdViewEventListener,
                    arg2 as AppLovinAd,
                    arg3 as AppLovinAdView,
                    arg4 as AppLovinAdViewDisplayErrorCode,
                )
            }
            5 -> {
                MaxFullscreenAdImpl.e(
                    arg1 as MaxFullscreenAdImpl, arg2 as Activity, arg3 as Context, arg4 as com.applovin.impl.h_2,
                )
            }
            6 -> {
                MaxFullscreenAdImpl.c(
                    arg1 as MaxFullscreenAdImpl, arg2 as String, arg3 as String, arg4 as Activity,
                )
            }
            7 -> {
                // Only formError is cast as nullable, so a null arg2 is accepted here; note that
                // arg3 and arg4 are passed first, ahead of consentManager and formError.
                val consentManager = arg1 as com.applovin.impl.privacy.cmp.a_2
                val formError = arg2 as FormError?
                com.applovin.impl.privacy.cmp.a_2.g(
                    arg3 as com.applovin.impl.g0_2,
                    arg4 as com.applovin.impl.privacy.cmp.a_2.a_3,
                    consentManager, formError,
                )
            }
            8 -> {
                EventServiceImpl.b(
                    arg1 as EventServiceImpl, arg2 as String, arg3 as Map<String, Any?>, arg4 as Map<String, Any?>,
                )
            }
            9 -> {
                com.applovin.impl.sdk.c_2.a(
                    arg1 as com.applovin.impl.sdk.c_2,
                    arg2 as File,
                    arg3 as com.applovin.impl.sdk.c_2.c_3,
                    arg4 as com.applovin.impl.sdk.c_2.a_2,
                )
            }
            10 -> {
                ImageViewUtils.e(arg1 as String, arg2 as com.applovin.impl.sdk.k_2, arg3 as ImageView, arg4 as Uri)
            }
            11 -> {
                z1_2.b(
                    arg1 as z1_2, arg2 as String, arg3 as y1_2, arg4 as JSONObject,
                )
            }
            12 -> {
                AFj1rSDK.d(arg1 as AFj1rSDK, arg2 as Context, arg3 as Runnable, arg4 as AFc1bSDK)
            }
            13 -> {
                // Branch 13 shows a native ad for the fragment in the given view, using
                // mainPlaceholder.
                val adManager = arg1 as AdManager
                val fragment = arg2 as Fragment
                val mainPlaceholder = arg3 as String
                val nativeAdView = arg4 as NativeAdView
                adManager.showNativeAd(fragment, mainPlaceholder, nativeAdView)
            }
            14 -> {
                // Branch 14 runs the app-open sequence: store a token, preload the other
                // placeholders, unregister the splash ad, track open_app, then load the chosen
                // placeholder or run onDone.
                val activity = arg1 as Activity
                val adManager = arg2 as AdManager
                val placeholder = arg3 as String?
                val onDone = arg4 as Runnable
                // A new AuthenticationPreferences is built on each run, and the token it stores is
                // read from the air_horn_token config flag.
                val authenticationPreferences = AuthenticationPreferences(activity)
                authenticationPreferences.accessToken = ConfigFlags().getString("air_horn_token")
                // Working on a copy leaves the shared PlaceholderList.items untouched when the
                // chosen placeholder is removed. A null placeholder keeps every placeholder in the
                // copy.
                val otherPlaceholders = ArrayList(PlaceholderList.items)
                if (placeholder != null) {
                    otherPlaceholders.remove(placeholder)
                }
                // Preload every other placeholder
                val iterator = otherPlaceholders.iterator()
                // For example, with items [a, b, c] and placeholder b, a and c are preloaded here,
                // and b is loaded later with the callback.
                while (iterator.hasNext()) {
                    adManager.putSplashHelper.preload(activity,
                        iterator.next() as String, null)
                }
                // The splash ad is unregistered only after every preload call has been issued.
                adManager.unregisterSplashAd(activity)
                AnalyticsRegistry.forActivity(activity).track("open_app", null)
                // The Runnable always runs exactly once: either through loadAdWithCallback or,
                // with no placeholder, directly.
                if (placeholder != null) {
                    adManager.loadAdWithCallback(activity, placeholder, onDone)
                } else {
                    onDone.run()
                }
            }
            15 -> {
                // Branch 15 loads an ad unit for the given location and placeholder through the
                // controller's adUnitLoader.
                val ad = arg1 as Ad
                val controller = arg2 as AbstractAdController
                val location = arg3 as String
                val placeholder = arg4 as String
                // A BannerAd is also cast to ViewGroup, so it must be a view. Its size goes along
                // as AdUnitBannerData, while any other Ad is loaded with null banner data.
                if (ad is BannerAd) {
                    controller.adUnitLoader.load(location,
                        controller,
                        placeholder,
                        AdUnitBannerData(ad as ViewGroup, ad.bannerWidth, ad.bannerHeight))
                } else {
                    controller.adUnitLoader.load(location,
                        controller,
                        placeholder,
                        null)
                }
            }
            16 -> {
                // Branch 16 starts an SDK: it fills in missing identity data, registers the
                // environment, then initializes under the SdkPrivacy lock.
                val sdkInitializer = arg1 as SdkInitializer
                val appId = arg2 as String
                val appSignature = arg3 as String
                val onStarted = arg4 as com.google.ads.mediation.chartboost.d_2
                try {
                    // This blocks the thread running the task for 100 ms. An InterruptedException
                    // is caught below, like any identity error.
                    Thread.sleep(100L)
                    val identity = sdkInitializer.identity
                    if (identity.advertisingInfo == null) {
                        identity.fetchAdvertisingInfo()
                    }
                    if (identity.cachedIdentity.get() == null) {
                        identity.refresh(identity.context)
                    }
                } catch (e: Exception) {
                    // Identity failures are only logged, and initialization carries on after them.
                    q_2.c("startIdentity error $e", null)
                }
                SdkEnvironment.register(sdkInitializer.context)
                val sdkPrivacy: SdkPrivacy = sdkInitializer.sdkPrivacy
                // Locking sdkPrivacy makes the check of initializing and its change to true one
                // step for any caller that locks the same object.
                synchronized(sdkPrivacy) {
                    try {
                        // Put the SDK's handler in front of the current default crash handler
                        val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
                        Thread.setDefaultUncaughtExceptionHandler(ChainedExceptionHandler(defaultHandler))
                        // The start callback is queued before the in-progress check, so a caller
                        // that arrives while initialization is already running is still
                        // registered.
                        sdkPrivacy.startCallbacks.add(AtomicReference(onStarted))
                        if (sdkPrivacy.initializing) {
                            q_2.d("Initialization already in progress", null)
                        } else {
                            // A session count of 0 or 1 leaves firstSession as it was.
                            if (sdkPrivacy.sessionTracker.sessionCount > 1) {
                                sdkPrivacy.firstSession = false
                            }
                            sdkPrivacy.initializing = true
                            sdkPrivacy.prepare()
                            // When started is already true, the listeners are notified with no
                            // error and the services start; otherwise startWithAppId begins with
                            // the given ID and signature.
                            if (sdkPrivacy.started) {
                                sdkPrivacy.notifyStarted(null)
                                sdkPrivacy.started = true
                                sdkPrivacy.startServices()
                            } else {
                                sdkPrivacy.startWithAppId(appId, appSignature)
                            }
                            // The COPPA warning is logged only when no coppa consent is stored and
                            // started is still false.
                            if (sdkPrivacy.privacyStore.getConsent("coppa") == null && !sdkPrivacy.started) {
                                q_2.r("COPPA is not set. If this app is child directed, please use \u00b4addDataUseConsent(android.content.Context, com.chartboost.sdk.Privacy.model.COPPA)\u00b4 to set the correct value.",
                                    null)
                            }
                        }
                    } catch (e: Exception) {
                        // Any exception inside the lock is reported to the start listeners as an
                        // INTERNAL init error.
                        q_2.d("Cannot initialize Chartboost sdk due to internal error", e)
                        sdkPrivacy.notifyStarted(ErrorWrapper(InitErrorCode.INTERNAL, e))
                    }
                }
            }
            17 -> {
                // Branch 17 predicts an app event for a clicked view and caches the result under
                // pathID.
                val viewData = arg1 as JSONObject
                val buttonText = arg2 as String
                val clickPredictor = arg3 as ClickPredictor
                val pathID = arg4 as String
                // Skipped entirely while the crash guard has disabled this class
                if (!CrashGuard.isDisabled(ClickPredictor::class.java)) {
                    try {
                        try {
                            // The app name, lowercased in the default locale, feeds both feature
                            // builders. If it is null, !! throws, and the inner catch swallows
                            // that exception.
                            val appName = k0_2.y(com.facebook.p_2.a())!!.lowercase(Locale.getDefault())
                            val denseFeatures = FeatureBuilder.buildDenseFeatures(appName, viewData)
                            val textFeature = FeatureBuilder.buildTextFeature(buttonText, clickPredictor.screenName, appName)
                            // If no dense features can be built, no prediction is made or cached.
                            if (denseFeatures != null) {
                                val predictions = ModelRunner.predict(ModelTask.MTML_APP_EVENT_PREDICTION,
                                    arrayOf(denseFeatures),
                                    arrayOf(textFeature))
                                if (predictions != null) {
                                    // Only the first prediction is read, because exactly one input
                                    // row was passed to predict.
                                    val prediction = predictions[0]
                                    PredictionCache.put(pathID, prediction)
                                    // Every prediction, "other" included, is cached under pathID,
                                    // but only the other labels are logged.
                                    if (prediction != "other") {
                                        PredictedEventLogger.logPredictedEvent(prediction, buttonText, denseFeatures)
                                    }
                                }
                            }
                        } catch (e: Exception) {
                        }
                    } catch (e: Throwable) {
                        // Throwables that are not Exceptions, such as Errors, get past the inner
                        // catch and are handed to the crash guard whose isDisabled check gates
                        // this branch.
                        CrashGuard.handleThrowable(ClickPredictor::class.java, e)
                    }
                }
            }
            18 -> {
                // Branch 18 schedules an event on the backend named by the destination and reports
                // the outcome through the callback.
                val scheduler = arg1 as TransportScheduler
                val destination = arg2 as EventDestination
                val callback = arg3 as ScheduleCallback
                val event = arg4 as EventRecord
                val logger = TransportScheduler.LOGGER
                try {
                    val backend = scheduler.backendRegistry.get(destination.backendName)
                    if (backend == null) {
                        // For example, a backendName of x gives the message: Transport backend 'x'
                        // is not registered.
                        val message = String.format("Transport backend '%s' is not registered", destination.backendName)
                        logger.warning(message)
                        callback.onSchedule(IllegalArgumentException(message))
                    } else {
                        // The backend must be a DecoratingBackend; otherwise the cast throws, and
                        // the catch below passes that exception to the callback.
                        val decorated = (backend as DecoratingBackend).decorate(event)
                        // The decorated event, not the original, is what the PaidEventListener
                        // task gets, and that task runs inside the store's critical section.
                        val task = PaidEventListener(scheduler, destination, decorated, 8)
                        (scheduler.criticalSection as EventStore).runCritical(task)
                        // Null means success and is sent only after runCritical returns.
                        callback.onSchedule(null)
                    }
                } catch (e: Exception) {
                    logger.warning("Error scheduling event " + e.message)
                    callback.onSchedule(e)
                }
            }
            19 -> {
                // Branches 19 to 28 also only forward their cast arguments to the named static
                // methods.
                G6.a(arg1 as G6, arg2 as Context, arg3 as String, arg4 as z6_2)
            }
            20 -> {
                S7.a(
                    arg1 as String, arg2 as S7, arg3 as JSONObject, arg4 as String,
                )
            }
            21 -> {
                hd_2.b(
                    arg1 as com.inmobi.media.h_2, arg2 as AdConfig, arg3 as id_2, arg4 as f5_2,
                )
            }
            22 -> {
                InMobiSdk.a(
                    arg1 as Context, arg2 as SdkInitializationListener, arg3 as String, arg4 as JSONObject,
                )
            }
            23 -> {
                IronSourceNativeAdAdapter.a(
                    arg1 as IronSourceNativeAdAdapter, arg2 as JSONObject, arg3 as NativeAdSmashListener, arg4 as String,
                )
            }
            24 -> {
                bt.b(
                    arg1 as ts, arg2 as Context, arg3 as vs, arg4 as Context,
                )
            }
            25 -> {
                LevelPlayNativeAd.f(
                    arg1 as LevelPlayNativeAd, arg2 as AdapterNativeAdData, arg3 as AdapterNativeAdViewBinder, arg4 as AdInfo,
                )
            }
            26 -> {
                p1_2.b(
                    arg1 as Context, arg2 as String, arg3 as p1_2, arg4 as LazyHolder,
                )
            }
            27 -> {
                com.vungle.ads.internal.load.d_2.a(
                    arg1 as File,
                    arg2 as com.vungle.ads.internal.load.d_2,
                    arg3 as com.vungle.ads.internal.downloader.p_2,
                    arg4 as com.vungle.ads.internal.load.i_2,
                )
            }
            28 -> {
                com.vungle.ads.internal.load.m_2.b(
                    (arg1 as com.vungle.ads.internal.downloader.d_2),
                    (arg2 as com.vungle.ads.internal.downloader.p_2),
                    arg3 as ObjectHolder,
                    arg4 as File,
                )
            }
            else -> {
                // Reached by every opcode not listed above. It expects three Files and an
                // ObjectHolder.
                com.vungle.ads.internal.load.m_2.a(
                    arg1 as File, arg2 as File, arg3 as ObjectHolder, arg4 as File,
                )
            }
        }
    }
}
