/*
 * Implements TrackerComponent by wrapping each tracker object in a Kotlin lazy, fed by lazily
 * supplied Android and application components. Those inputs are opened only when a dependent value
 * is first read.
 */
package app.ads3

class LazyTrackerComponent(
    androidComponent: Lazy<AndroidComponent>,
    applicationComponent: Lazy<ApplicationComponent>,
    privacyApi: Lazy<PrivacyApi>,
) : TrackerComponent {

    /**
     * At creation, reads applicationComponent.value for failureReporting, yet passes
     * applicationComponent and privacyApi on still unopened, along with this tracker.
     */
    private val privacyComponent: Lazy<PrivacyComponent> = lazy {
        PrivacyComponent(
            applicationComponent.value.failureReporting,
            this@LazyTrackerComponent,
            applicationComponent,
            privacyApi,
        )
    }

    val applicationInfo: Lazy<ApplicationInfo> = lazy {
        ApplicationInfo(
            applicationComponent.value.activity,
            applicationComponent.value.minimumSdkVersion,
        )
    }

    val androidInfo: Lazy<AndroidInfo> = lazy {
        androidComponent.value.androidInfo(this@LazyTrackerComponent)
    }

    override val clock: Lazy<Clock> = lazy { Clock() }

    /**
     * Builds the privacy component on first call and returns that same instance afterward.
     */
    override fun getPrivacyComponent(): PrivacyComponent = privacyComponent.value

    override val deviceInfo: Lazy<DeviceInfo> = lazy {
        DeviceInfo(
            androidComponent.value.activityProvider,
        )
    }

    override val sessionInfo: Lazy<SessionInfo> = lazy { applicationComponent.value.sessionInfo(this@LazyTrackerComponent) }
}
