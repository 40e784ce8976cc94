/*
 * Bundles the collaborators used for download caching, each with a default, so callers override
 * only what they need. The context and videoCachePolicy defaults read SdkHolder components at
 * construction time. Default construction therefore needs those components to exist and to be of
 * the cast types; otherwise a ClassCastException is thrown.
 */
package app.ads3

import android.content.Context
import caching.CacheFactory
import caching.DownloadManagerFactory
import http.HttpDataSourceFactory

data class ExoPlayerDownloadManagerDependencies(
    val context: Context = (SdkHolder.contextComponent() as ContextHolder).context.applicationContext,
    val videoCachePolicy: VideoCachePolicy =
        ((SdkHolder.serviceComponent() as ServiceLocator).lifecycle.value as VideoCachePolicy),
    private val fileCachingFactory: (VideoCachePolicy) -> Any = SwitchFunction.fileCachingFactory,
    private val cacheFactory: CacheFactory = DefaultCacheFactory,
    private val cacheDataSourceFactoryFactory: (Any, Any) -> Any = CacheDataSourceFactoryProvider,
    private val httpDataSourceFactory: HttpDataSourceFactory = HttpDataSourceFactory(),
    private val downloadManagerFactory: DownloadManagerFactory = DefaultDownloadManagerFactory,
    private val databaseProviderFactory: (Context) -> Any = DatabaseProviderFactory,
    private val setCookieHandler: () -> Unit = CookieSetup,
    private val fakePrecacheFilesManagerFactory: (VideoCachePolicy) -> Any =
        SwitchFunction.fakePrecacheFilesManagerFactory
)
