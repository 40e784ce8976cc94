/*
 * Starts analytics and ad SDKs and signals onReady through a wrapped runnable once ad setup is
 * done or skipped. AppMetrica is activated when a key is configured. The app-open, policy and
 * preloader components then start, and the shared AdConfigStore is created if it is missing. If
 * the store reports ads disabled, the completion runs at once; otherwise Google Mobile Ads is
 * initialized with the completion attached. Firebase Analytics and Audience Network start in both
 * cases.
 */
package app.ads

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.webkit.WebView
import ads.AdConfigStore
import config.AppConfigHolder
import app.preload.AdsPreloader
import com.facebook.ads.AdSettings
import com.facebook.ads.AudienceNetworkAds
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.firebase.analytics.FirebaseAnalytics
import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.AppMetricaConfig

fun runAdsInit(application: Application, activity: Activity, onReady: Runnable) {
    val onInitDone = InitOnceRunnable(ActivityInitTask(activity, onReady))
    // Throws if AppConfigHolder has not been populated before this call.
    val config = AppConfigHolder.configuration!!
    val key = config.appmetricaNetwork
    if (key != null) {
        AppMetricaConfig.newConfigBuilder(key).build().let {
            AppMetrica.activate(application.applicationContext, it)
        }
    }
    AppOpenAdManager.start(application)
    AdPolicy.instance = AdPolicy(application)
    AdsPreloader.start(application)
    if (AdConfigStore.instance == null) {
        AdConfigStore.instance = AdConfigStore(application)
    }
    val remote = AdConfigStore.instance!!
    val enabled = remote.isEnabled()
    val testDeviceIds = config.testDeviceIds
    // With ads disabled, Mobile Ads is never initialized, but Audience Network and its test
    // devices below still are.
    if (!enabled) {
        onInitDone.run()
    } else {
        // WebView needs a distinct data directory suffix per process. The main process is named
        // after the package, so only secondary processes get a suffix. A lookup failure leaves
        // procName null and skips the suffix.
        if (Build.VERSION.SDK_INT >= 28) {
            var procName: String? = null
            try {
                val am = application.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                am.runningAppProcesses?.firstOrNull { it.pid == android.os.Process.myPid() }?.processName?.let { procName = it }
            } catch (_: Exception) {
            }
            if (procName != null && application.packageName != procName) {
                WebView.setDataDirectorySuffix(procName!!)
            }
        }
        MobileAds.initialize(application, InitCompletionLogger(onInitDone))
        MobileAds.setRequestConfiguration(
            RequestConfiguration.Builder()
                .setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_FALSE)
                .setTestDeviceIds(testDeviceIds)
                .build()
        )
    }
    FirebaseAnalytics.getInstance(application)
    AudienceNetworkAds.initialize(application)
    if (testDeviceIds.isNotEmpty()) {
        for (d in testDeviceIds) {
            AdSettings.addTestDevice(d)
        }
    }
}
