/*
 * Builds an ad type's collaborators on demand from the shared Android, application, render and
 * tracker components passed in. Each component sits behind a Kotlin lazy, so nothing is
 * constructed until its value is first read, and from then on that one instance is reused. Some
 * initializers read other lazies, so first reading cache, config or analytics also builds the
 * network component.
 */
package app.ads3

import consent.ConsentData

/**
 * No component is created while the container is constructed. If a lazy initializer throws, the
 * exception reaches whoever read the value, and the next read runs the initializer again.
 */
class DependencyContainer(
    val androidComponent: AndroidComponent,
    val applicationComponent: ApplicationComponent,
    val adType: AdType,
    val renderComponent: RenderComponent,
    val openMeasurementComponent: OpenMeasurementComponent,
    val consentData: ConsentData?,
    val impressionComponent: ImpressionComponent,
    val trackerComponent: TrackerComponent
) {

    /**
     * Passes the container itself, so the banner can reach the other lazies here. It gets the UI,
     * IO and background scopes, each paired with its own exception handler.
     */
    val bannerComponent: Lazy<BannerComponent> = lazy {
        BannerComponent(
            this,
            uiScope = androidComponent.uiScope,
            uiCoroutineExceptionHandler = applicationComponent.uiCoroutineExceptionHandler,
            ioScope = applicationComponent.ioScope,
            ioCoroutineExceptionHandler = applicationComponent.ioCoroutineExceptionHandler,
            backgroundScope = applicationComponent.backgroundScope,
            backgroundCoroutineExceptionHandler = applicationComponent.backgroundCoroutineExceptionHandler
        )
    }

    /**
     * Gets the same wiring as bannerComponent, including the container itself.
     */
    val interstitialComponent: Lazy<InterstitialComponent> = lazy {
        InterstitialComponent(
          this,
            uiScope = androidComponent.uiScope,
            uiCoroutineExceptionHandler = applicationComponent.uiCoroutineExceptionHandler,
            ioScope = applicationComponent.ioScope,
            ioCoroutineExceptionHandler = applicationComponent.ioCoroutineExceptionHandler,
            backgroundScope = applicationComponent.backgroundScope,
            backgroundCoroutineExceptionHandler = applicationComponent.backgroundCoroutineExceptionHandler
        )
    }

    /**
     * Unlike banner and interstitial, takes no arguments.
     */
    val rewardedComponent: Lazy<RewardedComponent> = lazy { RewardedComponent() }

    /**
     * Gets androidComponent.context as given, whereas network, session, device and config get its
     * applicationContext.
     */
    val videoComponent: Lazy<VideoComponent> = lazy {
        VideoComponent(
            androidComponent.context,
            applicationComponent.appScope,
            applicationComponent.appCoroutineExceptionHandler,
            privacyApi = applicationComponent.privacyApi
        )
    }

    /**
     * Reads networkComponent.value, so the first access builds the network component before the
     * cache. The tracker's clock is passed on as is, without reading its value.
     */
    val cacheComponent: Lazy<CacheComponent> = lazy {
        CacheComponent(
            applicationComponent.minimumDiskSpaceBytes,
            applicationComponent.ioScope,
            applicationComponent.ioCoroutineExceptionHandler,
            applicationComponent.failureReporting,
            applicationComponent.configApi,
            trackerComponent.clock,
            networkComponent.value.fileCacheApi
        )
    }

    /**
     * The final positional argument follows a named one. Kotlin accepts this only while privacyApi
     * stays at its declared position, so reordering NetworkComponent's parameters breaks this
     * call. deviceComponent passes the same argument list.
     */
    val networkComponent: Lazy<NetworkComponent> = lazy {
        NetworkComponent(
            applicationComponent.appScope,
            applicationComponent.appCoroutineExceptionHandler,
            applicationComponent.cache,
            applicationComponent.ioScope,
            privacyApi = applicationComponent.privacyApi,
            androidComponent.context.applicationContext
        )
    }

    /**
     * Runs on appScope with the app exception handler, not the IO or UI scope.
     */
    val sessionComponent: Lazy<SessionComponent> = lazy {
        SessionComponent(
            androidComponent.context.applicationContext,
            applicationComponent.appScope,
            applicationComponent.appCoroutineExceptionHandler
        )
    }

    val lifecycleComponent: Lazy<LifecycleComponent> = lazy {
        LifecycleComponent(androidComponent.context, androidComponent.activityProvider)
    }

    /**
     * Built with no arguments, so it depends on nothing in this container.
     */
    val timerComponent: Lazy<TimerComponent> = lazy { TimerComponent() }

    val deviceComponent: Lazy<DeviceComponent> = lazy {
        DeviceComponent(
            applicationComponent.appScope,
            applicationComponent.appCoroutineExceptionHandler,
            applicationComponent.cache,
            applicationComponent.ioScope,
            privacyApi = applicationComponent.privacyApi,
            androidComponent.context.applicationContext
        )
    }

    /**
     * Besides the app and IO scopes, takes the progress timer delay from the application
     * component, the activity provider from the Android component and hyperBusComponent from the
     * render component.
     */
    val webViewComponent: Lazy<WebViewComponent> = lazy {
        WebViewComponent(
            androidComponent.context,
            applicationComponent.appScope,
            applicationComponent.appCoroutineExceptionHandler,
            ioScope = applicationComponent.ioScope,
            ioCoroutineExceptionHandler = applicationComponent.ioCoroutineExceptionHandler,
            progressTimerDelay = applicationComponent.progressTimerDelay,
            activityProvider = androidComponent.activityProvider,
            hyperBusComponent = renderComponent.hyperBusComponent
        )
    }

    /**
     * Reads networkComponent.value for its publisherNetworkApi and reports through
     * trackerComponent.failure.
     */
    val configComponent: Lazy<ConfigComponent> = lazy {
        ConfigComponent(
            applicationComponent.appScope,
            applicationComponent.appCoroutineExceptionHandler,
            trackerComponent.failure,
            networkComponent.value.publisherNetworkApi,
            applicationComponent.cache,
            applicationComponent.ioScope,
            androidComponent.context.applicationContext
        )
    }

    val assetComponent: Lazy<AssetComponent> = lazy {
        AssetComponent(applicationComponent.cache)
    }

    /**
     * Like configComponent, builds the network component first to obtain analyticsNetworkApi, and
     * also receives the application's lateInitializer.
     */
    val analyticsComponent: Lazy<AnalyticsComponent> = lazy {
        AnalyticsComponent(
            applicationComponent.appScope,
            applicationComponent.appCoroutineExceptionHandler,
            trackerComponent.failure,
            applicationComponent.lateInitializer,
            networkComponent.value.analyticsNetworkApi
        )
    }

    val clockComponent: Lazy<ClockComponent> = lazy { ClockComponent() }

    /**
     * Takes the context as given rather than its applicationContext.
     */
    val preferencesComponent: Lazy<PreferencesComponent> = lazy {
        PreferencesComponent(
            androidComponent.context,
            applicationComponent.appScope,
            applicationComponent.appCoroutineExceptionHandler
        )
    }
}
