/*
 * Builds one of several dependencies on demand as a zero-argument function, choosing which by an
 * integer id. The constructors only store four untyped slots. invoke casts those slots to the
 * types the chosen branch needs and assembles the object: id 0 gives a ConfigFetcher, 1 a
 * DownloadManager, 2 an SdkInitializer. Any other id calls the function held in source. Callers
 * must pair each id with slot objects of the matching types, or invoke throws ClassCastException.
 */
package app.ads3

import android.content.Context
import android.content.SharedPreferences
import java.util.concurrent.ExecutorService
import java.util.concurrent.ScheduledExecutorService
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class DependencyFactory2 : Lambda<Any?>, Function0<Any?> {
    // Selects which dependency this factory builds
    @JvmField
    val id: Int
    /**
     * The slots have no fixed type. For example, component is a ContextHolder for ids 0 to 2 but
     * an AdPlacement in the fallback branch.
     */
    @JvmField
    val component: Any?
    @JvmField
    val source: Any?
    @JvmField
    val dependency: Any?
    @JvmField
    val extra: Any?

    constructor(component: AndroidComponent, source: Any?, dependency: ServiceLocator, extra: Any?, id: Int) : super(0) {
        // super(0) gives the Lambda an arity of zero, matching Function0, so an instance can serve
        // as a () -> Any? factory.
        this.id = id
        this.component = component
        this.source = source
        this.dependency = dependency
        this.extra = extra
    }

    /**
     * This assigns the same fields as the other constructor, but its positional order is source,
     * dependency, component, extra, so arguments are not interchangeable between the two.
     */
    constructor(source: Any?, dependency: Any?, component: Any?, extra: Any?, id: Int) : super(0) {
        this.id = id
        this.source = source
        this.dependency = dependency
        this.component = component
        this.extra = extra
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (id) {
            // Here source is an ExecutorComponent, dependency a Components, component a
            // ContextHolder and extra a LazyTrackerComponent.
            0 -> {
                val executorComponent = source as ExecutorComponent
                val scheduledExecutor: ScheduledExecutorService = executorComponent.scheduledExecutor()
                val components = dependency as Components
                val configState = components.configState.value
                val networkReachability = components.networkReachability()
                val requestIdentity = components.requestIdentity()
                val androidEnvironment = (component as ContextHolder).androidEnvironment()
                val executorService: ExecutorService = executorComponent.executorService.value
                val eventTracker = (extra as LazyTrackerComponent).eventTracker()
                return ConfigFetcher(
                    scheduledExecutor,
                    configState,
                    networkReachability,
                    requestIdentity,
                    androidEnvironment,
                    executorService,
                    eventTracker
                )
            }
            // Here component is a ContextHolder, source an ExecutorComponent, dependency a
            // ServiceLocator and extra a Components.
            1 -> {
                val context: Context = (component as ContextHolder).context
                val scheduledExecutor: ScheduledExecutorService = (source as ExecutorComponent).scheduledExecutor()
                val serviceLocator = dependency as ServiceLocator
                val sdkInitializer = serviceLocator.sdkInitializer.value
                val openMeasurementComponent = serviceLocator.openMeasurementComponent.value
                val eventProvider = (extra as Components).eventProvider()
                return DownloadManager(context, scheduledExecutor, sdkInitializer, openMeasurementComponent, eventProvider)
            }
            // Here component is a ContextHolder, source a Components, dependency a ServiceLocator
            // and extra an OpenMeasurementProvider.
            2 -> {
                val contextHolder = component as ContextHolder
                val context: Context = contextHolder.context
                val sharedPreferences: SharedPreferences = contextHolder.sharedPreferences()
                val androidEnvironment = contextHolder.androidEnvironment()
                val components = source as Components
                val mainDelegate = components.mainDelegate.value
                val configReference = components.configReference()
                val trackerHolder = components.trackerHolder.value
                val requestScheduler = components.requestScheduler()
                val sessionState = components.sessionState.value
                val lifecycleHolder = components.lifecycleHolder.value
                // Wrapping the factory in lazy defers building this provider until the
                // SdkInitializer first reads it, rather than building it now.
                val cacheProvider = lazy(ComponentFactory(components, 7))
                val serviceLocator = dependency as ServiceLocator
                val tracker = serviceLocator.tracker.value
                val configRequest = serviceLocator.configRequest.value
                val networkReachability = components.networkReachability()
                val trackingService = serviceLocator.trackingService.value
                val eventProvider = components.eventProvider()
                val openMeasurementManager = (extra as OpenMeasurementProvider).openMeasurementManager()
                return SdkInitializer(
                    context,
                    sharedPreferences,
                    androidEnvironment,
                    mainDelegate,
                    configReference,
                    trackerHolder,
                    requestScheduler,
                    sessionState,
                    lifecycleHolder,
                    cacheProvider,
                    tracker,
                    configRequest,
                    networkReachability,
                    trackingService,
                    eventProvider,
                    openMeasurementManager
                )
            }
            else -> {
                // Every id other than 0, 1 or 2, such as 3 or -1, lands here. The arguments go in
                // the order dependency, component, extra, matching the function's VideoAsset,
                // AdPlacement, SharedPrefsProvider parameters.
                return (source as (VideoAsset, AdPlacement, SharedPrefsProvider) -> AdCacheEntry)(
                    dependency as VideoAsset,
                    component as AdPlacement,
                    extra as SharedPrefsProvider
                )
            }
        }
    }
}
