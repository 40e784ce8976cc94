/*
 * Acts as a zero-argument function that builds or runs whatever the selector picks, using the
 * three untyped slots as inputs. Each branch casts the slots to the types it needs, so callers
 * must put matching objects in matching positions; a mismatch shows up only as a
 * ClassCastException when invoked. Some branches read lazy values, and others wrap getters in new
 * lazy values, which decides when those dependencies are first created.
 */
package app.ads3

import ads.Ad
import app.core.ObjectHolder
import callback.AdCallback
import callback.DismissAdCallback
import kotlin.jvm.internal.Lambda
import tracking.AdEventSender

// Builds one of several components; _ArrayLength selects which one.
class ProviderFunction(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val _ArrayLength: Int
) : Lambda<Any?>(0), Function0<Any?> {

    /**
     * Stores dependencyProvider in second and trackerModule in third, the order branch 6 reads
     * them in. Branch 6 also casts appModule to AppComponent and trackerModule to
     * LazyTrackerComponent, so both casts must hold.
     */
    constructor(
        appModule: AppModule,
        trackerModule: TrackerModule,
        dependencyProvider: DependencyProvider
    ) : this(appModule, dependencyProvider, trackerModule, 6)

    /**
     * Returns the built object, or Unit for branch 3, which only sends a callback.
     */
    override operator fun invoke(): Any? {
        return when(_ArrayLength) {
            0 -> {
                // Reads most services from the ComponentOwner in second; first supplies only the
                // executor and third only the privacy component.
                AdLoader(
                    (first as ExecutorComponent).getExecutor(),
                    (second as ComponentOwner).getLoader(),
                    (second as ComponentOwner).getRequestHandler(),
                    (second as ComponentOwner).getStorage(),
                    (second as ComponentOwner).getConfigReference(),
                    (second as ComponentOwner).getDeviceInfo(),
                    (third as LazyTrackerComponent).getPrivacyComponent()
                )
            }

            1 -> ImageLoader(
                (first as AppComponent).context,
                (first as AppComponent).getFileStorage(),
                (second as ComponentOwner).getNetworkService(),
                (second as ComponentOwner).getConfigReference(),
                (third as OpenMeasurementComponent).getMeasurementManager()
            )

            2 -> {
                // Reads the current values of three lazy properties on second, which creates them
                // here if they don't exist yet; the tenth argument is always null.
                AdRequestFactory(
                    (first as AppComponent).context,
                    (second as ComponentOwner).getNetworkService(),
                    (second as ComponentOwner).getStorage(),
                    (second as ComponentOwner).getConfigReference(),
                    (first as AppComponent).getPreferences(),
                    (second as ComponentOwner).getDeviceInfo(),
                    (second as ComponentOwner).sdkSettings.value,
                    (second as ComponentOwner).sessionState.value,
                    (third as DependencyProvider).getMainDelegate(),
                    null,
                    (second as ComponentOwner).deviceStatus.value
                )
            }

            3 -> {
                // Checks run in order: null callback, then callback type, then null ad. For
                // example, a non-dismiss callback with a null ad logs the invalid-type message,
                // not the missing-ad one.
                val callback = first as AdCallback?
                if (callback != null) {
                    val ad = second as Ad?
                    if (callback is DismissAdCallback) {
                        if (ad != null) {
                            callback.onAdDismiss(ad)
                        } else {
                            AdLogger.error("Ad is missing on onAdDismiss", null)
                        }
                    } else {
                        AdLogger.error("Invalid ad type to send onAdDismiss", null)
                    }
                } else {
                    AdLogger.error("Missing callback on sendDismissCallbackOnMainThread", null)
                }
                Unit
            }

            4 -> {
                val tracker = second as LazyTrackerComponent
                // Each getter is wrapped in lazy, so nothing on tracker runs until NetworkClient
                // first reads that value.
                val eventTracker = lazy { tracker.getEventTracker() }
                val ownerLazy = third as Lazy<*>
                // ownerLazy.value is read only when configReference or requestHandler is first
                // read, so the owner is resolved on demand.
                val configReference = lazy { (ownerLazy.value as ComponentOwner).getConfigReference() }
                val requestHandler = lazy { (ownerLazy.value as ComponentOwner).getRequestHandler() }
                val impressionTracker = lazy { tracker.getImpressionTracker() }
                val privacyComponent = lazy { tracker.getPrivacyComponent() }
                val clickTracker = lazy { tracker.getClickTracker() }
                NetworkClient(
                    requestHandler,
                    eventTracker,
                    configReference,
                    first as Lazy<*>,
                    impressionTracker,
                    privacyComponent,
                    clickTracker
                )
            }

            5 -> {
                val params = second as AdUnitParams
                (first as (Any?, AdUnitParams, CallbackDispatcher) -> AdUnitComponent).invoke(
                    params.adType,
                    params,
                    third as CallbackDispatcher
                )
            }
            6 -> {
                val prefs = (first as AppComponent).getPreferences()
                val privacyComponent = (third as LazyTrackerComponent).getPrivacyComponent()
                // The store and both provider lambdas share and hand back this one holder
                // instance.
                val holder = ObjectHolder(prefs, privacyComponent)
                val store = PrivacyStore(
                    holder, privacyComponent
                )
                val holderProvider = { holder }
                val emptyCallback = {}
                val secondHolderProvider = { holder }

                val provider = second as DependencyProvider
                val settings = provider.settings.value
                val environment = provider.environment.value
                // Only initializes the lazy value; the result is not used here.
                provider.versionName.value
                MainDelegate(
                    store,
                    holderProvider, emptyCallback, secondHolderProvider, settings, environment,
                ).apply {
                    // Sets callback to a no-op once construction finishes.
                    callback = {}
                }
            }

            else -> {
                // Any selector other than 0 to 6, negative ones included, builds this sender.
                AdEventSender(
                    (first as DependencyGraph).eventConfig.value,
                    (second as ComponentOwner).getRequestHandler(),
                    (second as ComponentOwner).getAdRequestFactory(),
                    (third as LazyTrackerComponent).getPrivacyComponent()
                )
            }
        }
    }
}
