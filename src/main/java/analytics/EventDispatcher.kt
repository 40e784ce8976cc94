/*
 * Sends one event to Firebase, then to AppMetrica if allowed, then to Facebook, in that order.
 * Each reporter is built lazily on first use, with Firebase and Facebook created through
 * ProviderInitializer codes 0 and 1. FirebaseReporter.logEvent has no catch, so an exception there
 * skips the other two reporters.
 */
package analytics

import app.ads.ProviderFactory
import android.content.Context
import config.AppConfigHolder
import java.util.HashMap

class EventDispatcher(val context: Context) {

    private val firebaseReporter: Lazy<Any> = lazy(ProviderInitializer(this, 0))
    private val appMetricaReporter: Lazy<Any> = lazy(ProviderFactory(7))
    private val facebookReporter: Lazy<Any> = lazy(ProviderInitializer(this, 1))

    fun track(
        eventName: String,
        params: HashMap<String, String>?,
        throwException: Boolean
    ) {
        getFirebaseReporter().logEvent(eventName, params, false)
        // configuration must be set before track is called, because !! throws NullPointerException
        // when it is null.
        val config = AppConfigHolder.configuration!!
        // AppMetrica only receives the event when it is configured and the caller asks for it
        if (!config.appmetricaNetwork.isNullOrEmpty() && throwException) {
            (appMetricaReporter.value as AppMetricaReporter).reportEvent(eventName, params, false)
        }
        (facebookReporter.value as FacebookReporter).logEvent(eventName, params, false)
    }

    fun getFirebaseReporter() = firebaseReporter.value as FirebaseReporter
}
