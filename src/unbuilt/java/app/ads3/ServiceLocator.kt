/*
 * Builds a lazily created dependency graph from four component objects and hands out typed
 * instances. Each property wraps an initializer object in Kotlin's lazy, so nothing is built until
 * something first reads its value, and later reads return that same instance. Many initializers
 * receive this locator itself, so they can pull other entries when they run.
 */
package app.ads3

import app.cache.AdCache
import app.dispatch.DefaultInitializers
import app.sdkconfig.WebViewFactory
import java.util.concurrent.atomic.AtomicReference

/**
 * The constructor parameters are not kept as properties; only the initializer objects created
 * below capture them.
 */
class ServiceLocator(
    androidComponent: AndroidComponent,
    executorComponent: ExecutorComponent,
    privacyComponent: DependencyProvider,
    trackerComponent: ConfigHolder
) : Components {

    /**
     * lazy() takes a function with no arguments, so each object passed here acts as an initializer
     * that runs once, on first access.
     */
    val tracker = lazy(NativeAdCallback(1, this, trackerComponent))
    val privacy = lazy(CacheProvider(privacyComponent, 1))
    val session = lazy(ProviderFunction(androidComponent, this, privacyComponent, 2))
    val androidDevice = lazy(ComponentProvider(androidComponent, 1))
    val adCache = lazy(ShowPriorityDirectlyTask(this, 5))
    val networkManager = lazy(DependencyFactory2(executorComponent, this, androidComponent, trackerComponent, 0))
    /**
     * Initializers from DefaultInitializers take none of this locator's components.
     */
    val deviceInfo = lazy(DefaultInitializers.deviceInfo)
    val clock = lazy(ComponentProvider(androidComponent, 5))
    val storage = lazy(ComponentProvider(androidComponent, 4))
    val connection = lazy(ComponentFactory2(androidComponent, this, 1))
    val loader = lazy(ComponentFactory2(androidComponent, this, 0))
    val configHolder = lazy(NativeAdCallback(2, WebViewFactory.sdkConfigFactory, androidComponent))
    val timer = lazy(DefaultInitializers.timer)
    val network = lazy(ProviderFunction(executorComponent, this, trackerComponent, 0))
    val scheduler = lazy(DefaultInitializers.scheduler)
    val logger = lazy(DefaultInitializers.logger)
    val eventBus = lazy(DefaultInitializers.eventBus)
    val memoryCache = lazy(ShowPriorityDirectlyTask(this, 6))
    val locale = lazy(ComponentProvider(androidComponent, 3))
    val videoSource = lazy(ShowPriorityDirectlyTask(this, 1))
    val localVideoRepository = lazy(NativeAdCallback(0, this, executorComponent))
    val remoteVideoRepository = lazy(ShowPriorityDirectlyTask(this, 4))
    val lifecycle = lazy(ShowPriorityDirectlyTask(this, 0))
    val bannerLoader = lazy(ShowPriorityDirectlyTask(this, 3))
    val sdkState = lazy(ShowPriorityDirectlyTask(this, 2))
    val serverTime = lazy(DefaultInitializers.serverTime)
    val appInfo = lazy(DefaultInitializers.appInfo)
    val permissions = lazy(ShowPriorityDirectlyTask(this, 7))
    val userAgent = lazy(ComponentProvider(androidComponent, 2))
    val clientConfig = lazy(ComponentProvider(androidComponent, 0))

    /**
     * Each provider casts with as, so a value of another type throws ClassCastException at this
     * call, not when the graph is set up.
     */
    fun provideSession(): SessionManager = session.value as SessionManager

    /**
     * The star projection lets callers read the config only as Any? unless they cast it again.
     */
    fun provideSdkConfig(): AtomicReference<*> = configHolder.value as AtomicReference<*>

    fun provideAdCache(): AdCache = adCache.value as AdCache

    fun provideEventBus(): EventBus = eventBus.value as EventBus

    fun provideNetworkClient(): NetworkClient = network.value as NetworkClient

    fun provideNetworkManager(): NetworkManager = networkManager.value as NetworkManager

    fun provideConnection(): ConnectionManager = connection.value as ConnectionManager

    fun provideLoader(): AdLoader = loader.value as AdLoader

    fun provideDeviceInfo(): DeviceInfo = deviceInfo.value as DeviceInfo

    // Picks the repository that matches the configured player type
    val videoRepository: VideoRepository
        get() {
            // Reading videoSource runs its initializer first, and then only the chosen repository
            // is created. The when has no else, so a new PlayerType value needs a branch here to
            // compile.
            val repository = when (videoSource.value as PlayerType) {
                PlayerType.INTERNAL_1 -> localVideoRepository.value as VideoRepository
                // Index 4 builds the ExoPlayer-backed repository (ExoPlayerConfigHolder).
                PlayerType.INTERNAL_2, PlayerType.EXO_PLAYER -> remoteVideoRepository.value as VideoRepository
            }
            kotlin.jvm.internal.q_2.c("Video repository: $repository", null)
            return repository
        }

    /**
     * Like the other providers, the storage instance is built on the first call and reused
     * afterwards.
     */
    fun provideStorage(): StorageManager = storage.value as StorageManager
}
