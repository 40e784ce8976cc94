/*
 * Runs one of many small actions, chosen by kind, with up to three untyped values that each branch
 * casts back to the types it expects. Callers must pair each kind with values of exactly those
 * types, or run fails with ClassCastException. Kind 0 loads EmojiCompat font metadata on the pool
 * that AppContextInitializer.load creates. Kind 25 runs the ad consent check, and kind 28 builds a
 * kind 25 task itself, so the ad start it wraps runs only through that consent flow. Most other
 * kinds only forward their values to a static helper.
 */
package app.runtime

import ads.AdLoadStateMapping
import app.ads.AdManager
import app.ads.ConsentUpdateFailureListener
import app.ads.ConsentInfoListener
import ads.ConsentLauncher
import app.ads.AdsSession
import ads.ConsentResultHandler
import app.ads.DelayedTask
import app.ads.FullscreenAdFragment
import ads.StartAdsTask
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import config.ConfigFlags
import androidx.emoji2.text.DefaultEmojiCompatConfig
import androidx.emoji2.text.EmojiCompat
import androidx.emoji2.text.FontRequestEmojiCompatConfig
import androidx.emoji2.text.FontRequestEmojiCompatConfig.FontRequestMetadataLoader
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import storage.AuthenticationPreferences
import app.binding.FullscreenNativeBinding
import callback.ResultCallback
import com.applovin.impl.a1_2
import com.applovin.impl.d5_2
import com.applovin.impl.g4_2
import com.applovin.impl.l2_2
import com.applovin.impl.mediation.ads.MaxAdViewImpl
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.impl.q0_2
import com.applovin.impl.q4_2
import com.applovin.impl.r1_2
import com.applovin.impl.r4_2
import com.applovin.impl.s3_2
import com.applovin.impl.sdk.utils.ImageViewUtils
import com.applovin.impl.u0_2
import com.applovin.impl.x6_2
import com.applovin.impl.y1_2
import com.applovin.impl.y7_2
import com.applovin.impl.z1_2
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdReviewListener
import com.applovin.mediation.MaxError
import com.applovin.sdk.AppLovinPostbackListener
import com.appsflyer.internal.AFa1uSDK
import com.appsflyer.internal.AFi1bSDK
import com.appsflyer.internal.AFj1rSDK
import com.veltelix.ads.NativeAdView
import com.veltelix.notification.NotificationConfig
import com.facebook.FacebookException
import com.facebook.login.CustomTabLoginMethodHandler
import com.facebook.login.LoginClient
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.google.gson.Gson
import util.prefs
import config.AppConfigHolder
import core.QueryLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import future.ResultFuture
import androidx.work.impl.model.WorkGenerationalId
import androidx.work.WorkManager
import androidx.work.impl.model.generationalId
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.Future
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.atomic.AtomicBoolean
import ads.AdFormat
import ads.Configuration
import notification.NotificationScheduler
import notification.NotificationPreferences
import androidx.work.impl.ExecutionListener
import worker.ScheduledRun
import worker.TaskScheduler

/**
 * The three values carry no type of their own; the branch for kind fixes their meaning. Any kind
 * outside 0 to 28, including a negative one, falls to the login branch at the end of run.
 */
class DispatchTask(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int,
) : Runnable {
    public override fun run() {
        // Only kind 5 sets and reads this flag.
        var isExecuted: Boolean
        when (kind) {
            0 -> {
                val appContextInitializer: AppContextInitializer =
                    first as AppContextInitializer
                val loaderCallback: EmojiCompat.MetadataRepoLoaderCallback =
                    second as EmojiCompat.MetadataRepoLoaderCallback
                val threadPoolExecutor: ThreadPoolExecutor =
                    third as ThreadPoolExecutor
                // Any failure, including a missing font provider, is passed to loaderCallback and
                // shuts the pool down so its single thread does not linger.
                try {
                    // A null config means no font provider was found; it is turned into an
                    // exception so it takes the same failure path as any other error.
                    val config: FontRequestEmojiCompatConfig? =
                        DefaultEmojiCompatConfig.create(appContextInitializer.context)
                    if (config == null) {
                        throw RuntimeException(
                            "EmojiCompat font provider not available on this device."
                        )
                    }
                    // The cast assumes the default config always carries a
                    // FontRequestMetadataLoader; any other loader type throws here and is reported
                    // through onFailed.
                    val metadataLoader: FontRequestMetadataLoader = config.metadataRepoLoader as FontRequestMetadataLoader
                    // The executor is set under the loader's lock so other code holding that lock
                    // sees the pool before loading starts.
                    synchronized(metadataLoader.lock) { metadataLoader.executor = threadPoolExecutor }
                    // On success this branch does not shut the pool down. The pool keeps its
                    // single thread until loading finishes and the 15 second idle timeout set in
                    // AppContextInitializer.load has passed.
                    config.metadataRepoLoader.load(ExecutorShutdownCallback(loaderCallback, threadPoolExecutor))
                } catch (th: Throwable) {
                    loaderCallback.onFailed(th)
                    threadPoolExecutor.shutdown()
                }
                return
            }

            1 -> {
                val list: MutableList<Any?> = first as MutableList<Any?>
                val operation: androidx.fragment.app.SpecialEffectsController.Operation =
                    second as androidx.fragment.app.SpecialEffectsController.Operation
                val controller: androidx.fragment.app.DefaultSpecialEffectsController =
                    third as androidx.fragment.app.DefaultSpecialEffectsController
                // The operation is applied only while it is still in the list. Removing it first
                // means a second run with the same list and operation does nothing, so its
                // container changes are applied once.
                if (list.contains(operation)) {
                    list.remove(operation)
                    androidx.fragment.app.DefaultSpecialEffectsController.applyContainerChanges(operation)
                    return
                } else {
                    return
                }
            }

            2 -> {
                val transitionImpl: androidx.fragment.app.FragmentTransitionImpl = first as androidx.fragment.app.FragmentTransitionImpl
                val view: View = second as View
                val rect: Rect = third as Rect
                // Writes the on-screen bounds of view into the supplied rect.
                androidx.fragment.app.FragmentTransitionImpl.getBoundsOnScreen(rect, view)
                return
            }

            3 -> {
                val controller: androidx.fragment.app.DefaultSpecialEffectsController =
                    first as androidx.fragment.app.DefaultSpecialEffectsController
                val transitionView: View = second as View
                val animationInfo: androidx.fragment.app.DefaultSpecialEffectsController.SpecialEffectsInfo =
                    third as androidx.fragment.app.DefaultSpecialEffectsController.AnimationInfo
                // The container is released from the view's transition before the animation's
                // effect is marked complete.
                controller.container.endViewTransition(transitionView)
                animationInfo.completeSpecialEffect()
                return
            }

            4 -> {
                val queryLogger: QueryLogger = first as QueryLogger
                val sql: String = second as String
                val bindArgs: MutableList<Any?> = third as MutableList<Any?>
                throw NullPointerException()
            }

            5 -> {
                val taskScheduler: TaskScheduler = first as TaskScheduler
                val future: Future<*> = second as ResultFuture
                val scheduledRun: ScheduledRun = third as ScheduledRun
                // The future's Boolean is the reschedule flag. An interrupted or failed future
                // counts as true, so the log and the listeners report that the work should be
                // rescheduled.
                try {
                    isExecuted = (future.get() as Boolean)
                } catch (e: InterruptedException) {
                    isExecuted = true
                } catch (e: ExecutionException) {
                    isExecuted = true
                }
                // The lookup, removal and notification all happen under the scheduler's lock.
                synchronized(taskScheduler.lock) {
                    val workId: WorkGenerationalId = scheduledRun.spec.generationalId()
                    val id: String = workId.workSpecId
                    // The entry is removed only if it is still this exact run, compared by
                    // reference. A newer run stored under the same id since this one started is
                    // kept.
                    if (taskScheduler.getRun(id) === scheduledRun) {
                        taskScheduler.removeRun(id)
                    }
                    androidx.work.Logger.get().debug(
                        TaskScheduler.TAG,
                        (TaskScheduler::class.java.simpleName
                                + " " + id + " executed; reschedule = " + isExecuted),
                    )
                    // Each listener receives the generational id and the same flag while the lock
                    // is still held.
                    val listeners = taskScheduler.listeners as MutableList<ExecutionListener?>
                    val it: Iterator<Any?> = listeners.iterator()
                    while (it.hasNext()) {
                        (it.next() as ExecutionListener).onExecuted(workId, isExecuted)
                    }
                }
                return
            }

            // Kinds 6 through 24 only cast their three values and pass them, in the same order, to
            // one static method. This task keeps no state from them.
            6 -> {
                val adHandler: a1_2 = first as a1_2
                val ad: com.applovin.impl.sdk.ad.b_2 =
                    second as com.applovin.impl.sdk.ad.b_2
                val resultCallback: ResultCallback = third as ResultCallback
                a1_2.c(adHandler, ad, resultCallback)
                return
            }

            7 -> {
                val adHandler: a1_2 = first as a1_2
                val items: List<Any?> = second as MutableList<Any?>
                val resultCallback: ResultCallback = third as ResultCallback
                a1_2.a(adHandler, items, resultCallback)
                return
            }

            8 -> {
                val adView: com.applovin.impl.adview.a_2 = first as com.applovin.impl.adview.a_2
                val firstText: String = second as String
                val secondText: String = third as String
                com.applovin.impl.adview.a_2.n(adView, firstText, secondText)
                return
            }

            9 -> {
                val adTask: d5_2 = first as d5_2
                val response: r4_2 = second as r4_2
                val responseHandler: q4_2.a_2 = third as q4_2.a_2
                d5_2.e(adTask, response, responseHandler)
                return
            }

            10 -> {
                val loader: g4_2 = first as g4_2
                val executor: Executor = second as Executor
                val loadCallback: g4_2.b_2 = third as g4_2.b_2
                g4_2.a(loader, executor, loadCallback)
                return
            }

            11 -> {
                val maxAdReviewListener: MaxAdReviewListener = first as MaxAdReviewListener
                val reviewedId: String = second as String
                val maxAd: MaxAd = third as MaxAd
                l2_2.H(maxAdReviewListener, reviewedId, maxAd)
                return
            }

            12 -> {
                val maxAdViewImpl: MaxAdViewImpl = first as MaxAdViewImpl
                val adData: com.applovin.impl.mediation.ads.a_2.a_3 =
                    second as com.applovin.impl.mediation.ads.a_2.a_3
                val mediatedAd: com.applovin.impl.h_2 = third as com.applovin.impl.h_2
                MaxAdViewImpl.c(maxAdViewImpl, adData, mediatedAd)
                return
            }

            13 -> {
                val fullscreenListener: MaxFullscreenAdImpl.b_2 = first as MaxFullscreenAdImpl.b_2
                val adUnitId: String = second as String
                val maxError: MaxError = third as MaxError
                MaxFullscreenAdImpl.b_2.b(fullscreenListener, adUnitId, maxError)
                return
            }

            14 -> {
                val adTask: r1_2 = first as r1_2
                val adData: com.applovin.impl.b_2 = second as com.applovin.impl.b_2
                val loader: g4_2 = third as g4_2
                r1_2.g(adTask, adData, loader)
                return
            }

            15 -> {
                val adTracker: s3_2 = first as s3_2
                val trackedText: String = second as String
                val afterTracking: Runnable = third as Runnable
                s3_2.c(adTracker, trackedText, afterTracking)
                return
            }

            16 -> {
                val adTracker: s3_2 = first as s3_2
                val trackedView: View = second as View
                val addition: List<Any?> = third as MutableList<Any?>
                s3_2.b(adTracker, trackedView, addition)
                return
            }

            17 -> {
                val postbackService: com.applovin.impl.sdk.network.b_2 =
                    first as com.applovin.impl.sdk.network.b_2
                val postbackRequest: com.applovin.impl.sdk.network.d_2 =
                    second as com.applovin.impl.sdk.network.d_2
                val appLovinPostbackListener: AppLovinPostbackListener =
                    third as AppLovinPostbackListener
                com.applovin.impl.sdk.network.b_2.a(postbackService, postbackRequest, appLovinPostbackListener)
                return
            }

            18 -> {
                val sdk: com.applovin.impl.sdk.k_2 = first as com.applovin.impl.sdk.k_2
                val bitmap: Bitmap = second as Bitmap
                val imageView: ImageView = third as ImageView
                ImageViewUtils.d(sdk, bitmap, imageView)
                return
            }

            19 -> {
                val presenter: u0_2 = first as u0_2
                val presentedAd: q0_2 = second as q0_2
                val activity: Activity = third as Activity
                u0_2.b(presenter, presentedAd, activity)
                return
            }

            20 -> {
                val sdk: com.applovin.impl.sdk.k_2 = first as com.applovin.impl.sdk.k_2
                val eventName: String = second as String
                val ad: com.applovin.impl.sdk.ad.b_2 =
                    third as com.applovin.impl.sdk.ad.b_2
                x6_2.b(sdk, eventName, ad)
                return
            }

            21 -> {
                val postbackTask: y7_2 = first as y7_2
                val postbackRequest: com.applovin.impl.sdk.network.e_2 =
                    second as com.applovin.impl.sdk.network.e_2
                val appLovinPostbackListener: AppLovinPostbackListener =
                    third as AppLovinPostbackListener
                y7_2.d(postbackTask, postbackRequest, appLovinPostbackListener)
                return
            }

            22 -> {
                val adGroup: z1_2 = first as z1_2
                val groupEntry: y1_2 = second as y1_2
                val addition: List<Any?> = third as MutableList<Any?>
                z1_2.a(adGroup, groupEntry, addition)
                return
            }

            23 -> {
                val attributionHandler: AFa1uSDK = first as AFa1uSDK
                val context: Context = second as Context
                val intent: Intent = third as Intent
                AFa1uSDK.g(attributionHandler, context, intent)
                return
            }

            24 -> {
                val afj1rsdk: AFj1rSDK = first as AFj1rSDK
                val timestamp: AFi1bSDK = second as AFi1bSDK
                val linkRunnable: Runnable = third as Runnable
                AFj1rSDK.c(afj1rsdk, timestamp, linkRunnable)
                return
            }

            25 -> {
                val adsManager: AdManager = first as AdManager
                val activity: Activity = second as Activity
                val onConsentRequestSuccess: Runnable = third as Runnable
                // DelayedTask wraps the success action with mode 1. Every path below either runs
                // this callback at once or hands it on inside ConsentResultHandler.
                val callback: DelayedTask = DelayedTask(onConsentRequestSuccess, 1)
                // When consent is already present, no request is made and the success action runs
                // at once.
                if (adsManager.hasConsent(activity)) {
                    callback.run()
                    return
                } else {
                    // Reading value creates the lazy session if it does not exist yet, even when
                    // the stored flag below then skips the request.
                    val consentInfo: AdsSession = adsManager.consentInfoLazy.value
                    // After the consent message has been shown once, the stored flag sends control
                    // straight to callback.run, with no consent update request.
                    val shown: Boolean = activity.prefs
                        .getBoolean("is_show_consent_msg_before", false)
                    if (!shown) {
                        // AppConfigHolder.configuration must be set before this kind runs; the !!
                        // throws otherwise.
                        val appConfig: Configuration = AppConfigHolder.configuration!!
                        val finishRunnable: ConsentResultHandler = ConsentResultHandler(activity, callback)
                        // Both flags start true. secondFlag is shared by the success and failure
                        // listeners, while firstFlag goes only to the success listener.
                        val firstFlag: AtomicBoolean = AtomicBoolean(true)
                        val secondFlag: AtomicBoolean = AtomicBoolean(true)
                        // This is computed once, before the request, so the success listener
                        // receives the value from before any update.
                        val consentRequired: Boolean = AdsSession.isConsentRequired(activity)
                        val consentDebugSettingsBuilder: ConsentDebugSettings.Builder =
                            ConsentDebugSettings.Builder(activity)
                                .setDebugGeography(1)
                        val testDeviceHashedIds: List<String>? = appConfig.testDeviceIds
                        if (testDeviceHashedIds != null) {
                            for (deviceId in testDeviceHashedIds) {
                                consentDebugSettingsBuilder.addTestDeviceHashedId(deviceId)
                            }
                        }
                        val consentDebugSettings: ConsentDebugSettings =
                            consentDebugSettingsBuilder.build()
                        val consentRequestParameters: ConsentRequestParameters =
                            ConsentRequestParameters.Builder()
                                .setConsentDebugSettings(consentDebugSettings)
                                .setTagForUnderAgeOfConsent(false)
                                .build()
                        val consentInformation: ConsentInformation =
                            UserMessagingPlatform.getConsentInformation(activity)
                        // The update runs asynchronously. This branch returns at once, and only
                        // the two listeners continue the flow.
                        consentInformation.requestConsentInfoUpdate(
                            activity,
                            consentRequestParameters,
                            ConsentInfoListener(
                                consentInformation,
                                finishRunnable,
                                consentInfo,
                                activity,
                                consentRequired,
                                firstFlag,
                                secondFlag,
                            ),
                            ConsentUpdateFailureListener(
                                secondFlag, finishRunnable, 1
                            ),
                        )
                    } else {
                        callback.run()
                    }
                    return
                }
            }

            26 -> {
                val state: AdFormat? = first as AdFormat?
                val adsManager: AdManager = second as AdManager
                val activity: Activity = third as Activity
                // -1 when no state was delivered, otherwise the case number mapped from the enum ordinal
                val branch: Int = if (state == null) -1 else AdLoadStateMapping.cases[state.ordinal]
                // Cases 1 and 3 set splashRequested before showing, and case 2 shows without
                // changing it; all three show only once adsManager is initialized. A null state
                // gives branch -1, which lands in else: splashRequested is cleared and
                // fallbackAction runs if one is set.
                when (branch) {
                    1 -> {
                        adsManager.splashRequested = true
                        if (adsManager.initialized) {
                            adsManager.showAdOnResume(activity)
                        }
                    }

                    2 -> {
                        if (adsManager.initialized) {
                            adsManager.showAdOnResume(activity)
                        }
                    }

                    3 -> {
                        adsManager.splashRequested = true
                        if (adsManager.initialized) {
                            adsManager.showAdOnResume(activity)
                        }
                    }

                    else -> {
                        adsManager.splashRequested = false
                        val fallback: Runnable? =
                            adsManager.fallbackAction
                        fallback?.run()
                    }
                }
                return
            }

            27 -> {
                val adsManager: AdManager = first as AdManager
                val screen: FullscreenAdFragment = second as FullscreenAdFragment
                val layoutSlot: String = third as String
                // The fragment must already hold its binding. The !! throws when nativeAdHolder is
                // null, and the cast throws when nativeAd is not a NativeAdView.
                val holder: FullscreenNativeBinding = screen.nativeAdHolder!!
                val nativeAdView: NativeAdView = holder.nativeAd as NativeAdView
                adsManager.showNativeAd(screen, layoutSlot, nativeAdView)
                return
            }

            28 -> {
                val activity: Activity = first as Activity
                val fragment: Fragment = second as Fragment
                val onConsentRequestSuccess: Runnable = third as Runnable
                val applicationContext: Context = activity.applicationContext
                val icon: Int = activity.applicationContext.applicationInfo.icon
                val notificationJson: String = ConfigFlags().getString("broken_screen_notification")
                // An empty broken_screen_notification value cancels the DailyWorker unique work
                // instead of scheduling anything.
                if (notificationJson.length > 0) {
                    try {
                        // Gson yields null for JSON that is just null. The config!! then throws,
                        // and that exception, like a parse error, is caught below and printed, so
                        // no config is stored.
                        val config: NotificationConfig? = Gson().fromJson(
                            notificationJson, NotificationConfig::class.java
                        )
                        val notificationPreferences: NotificationPreferences =
                            NotificationPreferences(applicationContext)
                        val checkedConfig: NotificationConfig = config!!
                        // The parsed config is serialized again before it is stored, so the
                        // preference holds Gson's output, not the raw flag text.
                        val json: String = Gson().toJson(checkedConfig)
                        (notificationPreferences.preferences.value as SharedPreferences).edit()
                            .putString("KEY_NOTIFICATION_CONFIG", json)
                            .apply()
                        // A config with an empty notification list cancels the daily work, the
                        // same as an empty flag.
                        if ((checkedConfig.notifications.isEmpty())) {
                            try {
                                val workController: WorkManager =
                                    WorkManager.getInstance(applicationContext)
                                workController.cancelUniqueWork("DailyWorker")
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        } else {
                            NotificationScheduler.schedule(applicationContext, checkedConfig, icon)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    try {
                        val workController: WorkManager =
                            WorkManager.getInstance(applicationContext)
                        workController.cancelUniqueWork("DailyWorker")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // The access token is written whether or not the notification step succeeded, and
                // it is stored exactly as the flag returns it.
                val tokenStore: AuthenticationPreferences = AuthenticationPreferences(activity)
                val accessToken: String = ConfigFlags().getString("air_horn_token")
                (tokenStore.preferences.value as SharedPreferences).edit().putString("PREF_ACCESS_TOKEN", accessToken).apply()
                val adsManager: AdManager =
                    AdManager.forActivity(activity)
                val application: Application = activity.application
                val fragmentActivity: FragmentActivity? =
                    fragment.activity
                // A fragment that is not attached has no activity; in that case neither consent
                // nor ads are started.
                if (fragmentActivity != null) {
                    val startAdsTask: Runnable = StartAdsTask(
                        adsManager, fragment, null, fragmentActivity, onConsentRequestSuccess
                    )
                    // Kind 25 runs the consent flow with startAdsTask as the success action, so ads
                    // are shown only after consent is resolved.
                    val consentTask: DispatchTask = DispatchTask(adsManager, fragmentActivity, startAdsTask, 25)
                    // ConsentLauncher runs on the IO dispatcher in a new scope that nothing else
                    // holds. run returns before the launcher does any work.
                    CoroutineScope(Dispatchers.IO).launch(
                        block = ConsentLauncher(
                            application, fragmentActivity, consentTask,
                            null
                        )
                    )
                    return
                } else {
                    return
                }
            }

            else -> {
                val customTabLoginMethodHandler: CustomTabLoginMethodHandler =
                    first as CustomTabLoginMethodHandler
                val request: LoginClient.Request = second as LoginClient.Request
                val bundle: Bundle = third as Bundle
                // Both calls share one try. If either throws FacebookException, n is called once
                // more with a null bundle and the exception.
                try {
                    customTabLoginMethodHandler.i(bundle, request)
                    customTabLoginMethodHandler.n(request, bundle, null)
                } catch (e: FacebookException) {
                    customTabLoginMethodHandler.n(request, null, e)
                }
                return
            }
        }
    }
}
