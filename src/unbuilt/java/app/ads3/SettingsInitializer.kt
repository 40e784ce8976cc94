/*
 * Acts as a no-argument factory: each call reads the shared lazy value, which creates it on first
 * use, casts it to the component type that the index expects, and returns one dependency.
 */
package app.ads3

// Selects which dependency to build from the lazily created component by index.
class SettingsInitializer(
        private val lazyInstance: Lazy<*>,
        private val initializerFun: Int
) : () -> Any? {

    override fun invoke(): Any? {

        // Any index other than 0, 1 or 2 falls to else and returns the tracking config itself; if
        // the lazy value is of the wrong component type, the cast throws ClassCastException.
        when (initializerFun) {

            0 -> {
                val component = lazyInstance.value as AdComponent
                return ImpressionTracker(
                        component.displayTracker,
                        component.impressionDependency.value as ImpressionDependency
                )
            }

            1 -> {
                val trackingConfig = (lazyInstance.value as SdkComponent)
                        .configReference()
                        .get()
                        .trackingConfig
                return TrackingSettings(trackingConfig.eventLimit, trackingConfig.eventWindow)
            }

            2 -> {
                return (lazyInstance.value as SdkComponent)
                        .sessionHolder()
            }

            else -> {
                return (lazyInstance.value as SdkComponent)
                        .configReference()
                        .get()
                        .trackingConfig
            }
        }
    }
}
