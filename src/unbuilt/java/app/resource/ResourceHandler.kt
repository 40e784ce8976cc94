/*
 * Implements many small callback interfaces in one class, with the integer kind picking the
 * behavior of the methods that branch on it: collection creation, media data source, model-loader
 * construction and file encoding. Most other overrides are fixed no-ops or constants. It also
 * registers SDK init callbacks in a shared adapter registry and reads the app version name into
 * AppInfo. Its companion builds TLS socket factories and ad error objects.
 */
package app.resource

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.os.ParcelFileDescriptor
import android.util.Log
import app.adapters.CallbackAdapter
import app.ads3.AdErrorType
import app.ads3.AppInfo
import app.ads3.EventName
import app.ads3.HighPriorityAdEvent
import app.ads3.NetworkErrorType
import app.appopen.AppOpenState
import app.bitmap.ByteBufferDataSource
import app.bitmap.DecodeCallbacks
import app.bitmap.MediaInitializer
import app.bitmappool.BitmapPool
import app.buffers.ByteBufferUtil
import app.cache.FileCache
import app.codec.CacheKey
import app.codec.Encoder
import app.codec.Options
import app.codec.ResourceEncoder
import app.executor.UncaughtThrowableHandler
import app.gif.GifDrawable
import app.gifdecoder.GifDecoder
import app.lifecycle.Lifecycle
import app.lifecycle.LifecycleComponent
import app.lifecycle.LifecycleListener
import app.loader.ConverterModelLoader
import app.loader.FileOpener
import app.loader.ImageRequest
import app.loader.LoaderRegistry
import app.loader.ModelLoader
import app.loader.ModelLoaderFactory
import app.loader.UrlModelLoader
import app.loader.WrappingModelLoader
import app.pools.ObjectFactory
import app.sdk.SdkInitCallback
import app.sdk.SdkInitializer
import app.sdkregistry.AdapterManager
import app.sdkregistry.AdapterRegistry
import app.tasks.AppOpenController
import app.tasks.ImageLoader
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.nio.ByteBuffer
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory

class ResourceHandler(
    var kind: Int
) : ObjectFactory, FileCache, UncaughtThrowableHandler,
    ModelLoaderFactory, Encoder, FileOpener,
    DecodeCallbacks, MediaInitializer, ResourceEncoder,
    Lifecycle, LifecycleComponent, SdkInitializer {

    // Only these kinds are kept; any other kind falls back to 21.
    constructor(kind: Int, unused: Int) : this(
        when (kind) {
            // For example, (7, x) stores 21 while (26, x) stores 26; the second argument never
            // affects the result.
            22, 23, 26, 28, 29 -> kind
            else -> 21
        }
    )

    override fun getDataClass(): Class<*> = ParcelFileDescriptor::class.java

    /**
     * Kind 0 gets a FeatureSource; every other kind, including unknown ones, gets a new empty
     * mutable list.
     */
    override fun createCollection(): Any =
        when (kind) {
            0 -> FeatureSource()
            else -> mutableListOf<Any>()
        }

    /**
     * These lifecycle and cleanup hooks do nothing for any kind.
     */
    override fun cleanup() { }

    override fun onPrepare(
        fetcher: CacheKey,
        context: ShowPriorityDirectlyTask
    ) { }

    override fun removeCallback(cb: LifecycleListener) { }

    /**
     * The listener is started at once rather than stored, which is why removeCallback has nothing
     * to remove.
     */
    override fun notifyStart(callback: LifecycleListener) {
        callback.onStart()
    }

    /**
     * ParcelFileDescriptor.open throws FileNotFoundException when the file cannot be opened.
     */
    override fun openFile(file: File): ParcelFileDescriptor? {
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
    }

    /**
     * Always reports a cache miss, whatever the key.
     */
    override fun getFile(key: CacheKey): File? {
        return null
    }

    /**
     * Every request gets priority 1, whatever its options.
     */
    override fun getPriority(request: Options): Int = 1

    override fun clearResources() { }

    /**
     * Kind 10 expects a ByteBuffer and wraps it in ByteBufferDataSource; every other kind expects
     * a ParcelFileDescriptor. A null or mismatched value throws at the cast.
     */
    override fun setDataSource(target: MediaMetadataRetriever, value: Any?) {
        when (kind) {
            10 -> {
                val buf = value as ByteBuffer
                target.setDataSource(ByteBufferDataSource(buf))
            }
            else -> {
                val source = value as ParcelFileDescriptor
                target.setDataSource(source.fileDescriptor)
            }
        }
    }

    /**
     * Kind 3 needs no registry and adapts this handler through CallbackAdapter with code 22. Kind
     * 7 wraps the registry's Uri-to-ParcelFileDescriptor loader. Every other kind wraps the
     * ImageRequest-to-InputStream loader.
     */
    override fun createModelLoader(multiFactory: LoaderRegistry): ModelLoader<*, *> =
        when (kind) {
            3 -> ConverterModelLoader(
                CallbackAdapter(this, 22), 0
            )
            7 -> WrappingModelLoader(multiFactory.build(
                Uri::class.java,
                ParcelFileDescriptor::class.java ), 0)
            else -> UrlModelLoader(
                multiFactory.build(
                    ImageRequest::class.java,
                    InputStream::class.java ))
        }

    /**
     * Returns true once the bytes are written and false when writing throws IOException; other
     * exceptions, including a failed cast, propagate.
     */
    override fun encodeToFile(
        data: Any,
        fmt: File,
        options: Options,
    ): Boolean = when (kind) {
        4 -> {
            val data = data as ByteBuffer
            try {
                ByteBufferUtil.toFile(data, fmt)
                true
            } catch (ex: IOException) {
                // Logs only when debug logging is enabled for this tag; otherwise the failure
                // shows only in the false result.
                if (Log.isLoggable("ByteBufferEncoder", Log.DEBUG)) {
                    Log.d("ByteBufferEncoder", "Failed to write data", ex)
                }
                false
            }
        }
        else -> {
            val gifDrawable = (data as PooledResource<*>).get() as GifDrawable
            try {
                // The read-only view has its own position and limit, so writing it out leaves the
                // decoder's buffer position untouched.
                val buffer = (gifDrawable.state.frameLoader.decoder as GifDecoder).rawData.asReadOnlyBuffer()
                ByteBufferUtil.toFile(
                    buffer,
                    fmt
                )
                true
            } catch (e: IOException) {
                if (Log.isLoggable("GifEncoder", Log.WARN)) {
                    Log.w("GifEncoder", "Failed to encode GIF drawable data", e)
                }
                false
            }
        }
    }

    /**
     * Only logs, and only when error logging is enabled for the tag; the throwable is not
     * rethrown.
     */
    override fun onUncaughtException(t: Throwable) {
        if (Log.isLoggable("GlideExecutor", Log.ERROR)) {
            Log.e("GlideExecutor", "Request threw uncaught throwable", t)
        }
    }

    /**
     * Expects a ParcelFileDescriptor; an IOException from close propagates to the caller.
     */
    override fun closeResource(resource: Any?) {
        (resource as ParcelFileDescriptor).close()
    }

    override fun recycleBitmap(
        bitmap: Bitmap,
        pool: BitmapPool
    ) { }

    fun initSdkCallback(context: Context, adpConfig: com.bykv.vk.openvk.IlO.IlO.IlO.EO.a_2?, callback: SdkInitCallback?) {
        // Holding the class lock across the lookup and the insert means two calls with the same
        // key that both pass through here create only one AdapterManager.
        synchronized(AdapterRegistry::class.java) {
            // A null config skips registration but still notifies the app-open listener below.
            if (adpConfig != null) {
                val managers = AdapterRegistry.managers
                // Managers are keyed by adpConfig.cl(). The first call for a key creates and
                // stores a manager; later calls reuse it and only add their callback.
                var manager = managers[adpConfig.cl()] as AdapterManager?
                if (manager == null) {
                    manager = AdapterManager(context, adpConfig)
                    managers[adpConfig.cl()] = manager
                    adpConfig.vCE()
                    adpConfig.cl()
                }
                manager.addCallBack(callback)
                adpConfig.vCE()
                adpConfig.cl()
            }
        }
        // Runs after registration and outside the lock. A listener that is set must be an
        // AppOpenController, or the cast throws.
        val listener = AppOpenState.listener
        if (listener != null) {
            (listener as AppOpenController).onSdkInitialized()
        }
    }

    fun getAppVersionName(): String? {
        try {
            // Prefers the context from contextRef and falls back to appContext; if both are null,
            // nothing is queried.
            val pm = (ImageLoader.contextRef?.get() ?: ImageLoader.appContext)?.packageManager
            val packageName = (ImageLoader.contextRef?.get() ?: ImageLoader.appContext)?.packageName

            if (pm != null && packageName != null) {
                // On API 33 and later the flags come from a_2.e(); earlier releases pass 0 to the
                // int-flag overload.
                val packageInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    pm.getPackageInfo(packageName, com.applovin.adview.a_2.e())
                } else {
                    @Suppress("DEPRECATION")
                    pm.getPackageInfo(packageName, 0)
                }

                if (packageInfo != null) {
                    AppInfo.versionName = packageInfo.versionName
                }
            }
        } catch (e: PackageManager.NameNotFoundException) {
            kotlin.jvm.internal.q_2.d("Exception raised while retrieving appVersionName: ${e.message}", null )
        }

        // Returns the stored AppInfo.versionName, which keeps its earlier value when the lookup
        // fails or no context is available.
        return AppInfo.versionName
    }

    companion object {
        /**
         * Each read builds a new context: TLS 1.3 from API 29 (Q) and TLS 1.2 below. The null init
         * arguments select the default key managers, trust managers and random source.
         */
        val tlsV23SocketFactory: SSLSocketFactory
            get() {
                val sslContext = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    SSLContext.getInstance("TLSv1.3")
                } else {
                    SSLContext.getInstance("TLSv1.2")
                }
                sslContext.init(null, null, null)
                sslContext.createSSLEngine()
                return sslContext.socketFactory
            }

        /**
         * Returns the first entry whose value matches, ignoring case; a name with no match yields
         * UNKNOWN.
         */
        fun findByName(name: String): AdErrorType {
            return AdErrorType.values()
                .firstOrNull { it.value.equals(name, ignoreCase = true) } ?: AdErrorType.UNKNOWN
        }

        /**
         * Pass their arguments straight to the matching HighPriorityAdEvent constructors.
         */
        fun createError(name: NetworkErrorType, message: String): HighPriorityAdEvent {
            return HighPriorityAdEvent(name, message)
        }

        fun createAdError(name: EventName, message: String, adType: String, location: String): HighPriorityAdEvent {
            return HighPriorityAdEvent(name, message, adType, location)
        }

    }
}
