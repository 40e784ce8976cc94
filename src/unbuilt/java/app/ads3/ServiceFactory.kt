/*
 * Builds one service for the type code given at construction, taking its dependencies from the
 * ServiceLocator. Codes with no case of their own fall through to AdvertisingIdProvider.
 */
package app.ads3

import app.sdkconfig.SdkConfigWrapper

class ServiceFactory(
    val container: ServiceLocator, val type: Int
) : () -> Any? {
    override fun invoke(): Any? = when (type) {
        0    -> ExoPlayerConfig(
            52428800L, 10,
            10, 18000L, 18000L,
            604800L, container.storage
        )

        // Uses EXO_PLAYER when there is no AdResponse or it names no player, and logs the chosen
        // type.
        1    -> ((container.sdkConfig.get() as AdResponse?)?.videoPreferences?.videoPlayer ?: PlayerType.EXO_PLAYER)
            .also { kotlin.jvm.internal.q_2.c("Video player type: $it", null) }

        // Type 2 gives PlayerViewFactory variant 0, and type 3 gives variant 1.
        2, 3 -> when (type) {
            2    -> PlayerViewFactory(container, 0)
            else -> PlayerViewFactory(container, 1)
        }

        4    -> container.eventBus.let { ExoPlayerConfigHolder(container.lifecycle.value as ExoPlayerConfig, it) }
        5    -> SdkConfigWrapper(container.sdkConfig.get() as AdResponse)

        6    -> DownloadManagerHolder(container.eventBus)
        else -> AdvertisingIdProvider(container.userAgent.value as UserAgent, container.clientConfig.value as ResolverContext)
    }
}
