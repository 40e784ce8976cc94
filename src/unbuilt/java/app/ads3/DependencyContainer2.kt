/*
 * Collects the app's dependencies as Kotlin lazy values, so each one is built on first access and
 * then reused.
 */
package app.ads3

internal class DependencyContainer2(
    androidComponent: AndroidComponent,
    trackerComponent: TrackerComponent
) :
    DependencyProvider {

    /**
     * storage and networkClient expose the Lazy itself, so callers must read .value to build them.
     */
    val storage = lazy(ComponentProvider(androidComponent, 7))

    val networkClient = lazy(ComponentProvider(androidComponent, 6))

    private val mainDelegateLazy: Lazy<MainDelegate> =
        lazy(ProviderFunction(androidComponent, trackerComponent, this@DependencyContainer2))

    internal val mainDelegate: MainDelegate
        get() = mainDelegateLazy.value

    private val cacheManagerLazy: Lazy<CacheManager> =
        lazy(DeferredAction(this@DependencyContainer2, 6))

    internal val cacheManager: CacheManager
        get() = cacheManagerLazy.value
}
