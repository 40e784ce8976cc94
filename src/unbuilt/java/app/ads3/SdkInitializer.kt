/*
 * Runs SDK startup. initialize checks permissions and the 24- and 40-character credentials, may
 * launch a provider install task, trims the file cache, then requests the config through
 * ConfigRequest. ConfigRequest calls back into onInitComplete, which applies the config in
 * sdkConfig to tracking, video cache and privacy, submits the install request and starts a
 * prefetch. Results reach waiting callbacks through dispatchResult, with null passed on the
 * success paths. The initializing flag tells ConfigRequest whether a failure is reported as an
 * error or only finishes startup.
 */
package app.ads3

import ads.AdErrorCode
import android.Manifest
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import com.google.ads.mediation.chartboost.d_2
import com.google.android.gms.common.GoogleApiAvailability
import endpoints.AdPlacement
import fileutils.FileLister
import hashing.HashUtil
import kotlin.jvm.internal.q_2
import results.ErrorWrapper
import urls.AnalyticsLogger
import java.io.File
import java.net.URL
import java.security.NoSuchAlgorithmException
import java.util.UUID
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

class SdkInitializer(val context: Context, val sharedPreferences: SharedPreferences, val uiPoster: AsyncCallLauncher, val privacyApi: AdRepository, val sdkConfig: AtomicReference<AdResponse>, val prefetcher: AdPrefetcher, val downloader: RequestScheduler, val session: SessionState, val videoCachePolicy: VideoCachePolicy, val videoRepository: Lazy<VideoRepository>, val initInstallRequest: InitInstallRequest, val initConfigRequest: ConfigRequest, val reachability: NetworkReachability, val providerInstallerHelper: ProviderInstallerHelper, identity: UserIdentity, val openMeasurementManager: OpenMeasurementManager) {
    /**
     * Stays true until the end of onInitComplete. While it is true, ConfigRequest.onConfigFailure
     * reports errors to callbacks; once it is false, a failure reruns onInitComplete.
     */
    var initializing = true
    /**
     * Set once success has been dispatched, so the dispatch at the end of onInitComplete is
     * skipped when initialize already made it from a saved config.
     */
    var configCached = false
    /**
     * Callbacks waiting for the startup result; dispatchResult removes each one as it hands it
     * off.
     */
    val callbacks = ConcurrentLinkedQueue<AtomicReference<d_2>>()
    /**
     * Within this class it is only written by dispatchResult, which clears it.
     */
    var callbacksPending = false

    fun initialize(appId: String, appSignature: String) {
        val activityContext: Context? = context
        // Any exception, including the ones thrown below for missing permissions, is caught and
        // turned into false. A bad environment therefore ends in an INVALID_CREDENTIALS result,
        // not a crash.
        val validEnvironment = try {
            if (activityContext == null) {
                throw RuntimeException("Invalid activity context passed during intitalization")
            }
            val hasNetworkPermission = activityContext.checkSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE)
            val hasInternetPermission = activityContext.checkSelfPermission(Manifest.permission.INTERNET)
            
            // INTERNET is checked first, so when both permissions are missing only the INTERNET
            // message is thrown.
            when {
                hasInternetPermission != PackageManager.PERMISSION_GRANTED -> throw RuntimeException("Please add the permission : android.permission.INTERNET in your android manifest.xml")
                hasNetworkPermission != PackageManager.PERMISSION_GRANTED -> throw RuntimeException("Please add the permission : android.permission.ACCESS_NETWORK_STATE in your android manifest.xml")
                else -> true
            }
        } catch (permCheck: Exception) {
            permCheck.printStackTrace()
            false
        }
        if (!validEnvironment) {
            q_2.d("Permissions not set correctly", null)
            dispatchResult(ErrorWrapper(AdErrorCode.INVALID_CREDENTIALS, Exception("Permissions not set correctly")))
            return
        }
        // The appId must be exactly 24 characters and the appSignature exactly 40, and both must
        // match HexPattern.hexPattern. Failing any check dispatches INVALID_CREDENTIALS and stops
        // before any network work.
        if (appId.isEmpty() || appSignature.isEmpty() || appId.length != 24 || appSignature.length != 40 || !HexPattern.hexPattern.matches(appId) || !HexPattern.hexPattern.matches(appSignature)) {
            q_2.d("AppId or AppSignature is invalid. Please pass a valid id's", null)
            dispatchResult(ErrorWrapper(AdErrorCode.INVALID_CREDENTIALS, Exception("AppId or AppSignature is invalid. Please pass a valid id's")))
            return
        }
        
        // A result of 0 is ConnectionResult.SUCCESS from Google Play services. Any other result,
        // or an exception, skips the provider install task.
        val playServicesAvailable = try {
            GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(providerInstallerHelper.context) == 0
        } catch (availabilityError: Exception) {
            q_2.d("GoogleApiAvailability error", availabilityError)
            false
        }
        if (playServicesAvailable) {
            providerInstallerHelper.uiPoster.launch(ProviderInstallTask(providerInstallerHelper))
        }

        // Trimming runs under the downloader's lock and only while its state is 1. An exception
        // anywhere inside is logged and startup continues.
        synchronized(downloader) {
            if (downloader.state == 1) {
                try {
                    q_2.c("########### Trimming the disk cache", null)
                    val filesDir = downloader.fileCache.paths.baseDir as File
                    val cachedFiles: java.util.ArrayList<File> = arrayListOf()
                    // Top-level entries named requests, track, session, videoCompletionEvents or
                    // precache, in any letter case, are skipped, as is any name containing a dot.
                    // Each remaining entry is expanded into its files by FileLister.listFiles.
                    filesDir.list()?.let { list ->
                        list.forEach { fileName ->
                            when {
                                fileName.equals("requests", ignoreCase = true) -> false
                                fileName.equals("track", ignoreCase = true) -> false
                                fileName.equals("session", ignoreCase = true) -> false
                                fileName.equals("videoCompletionEvents", ignoreCase = true) -> false
                                fileName.equals("precache", ignoreCase = true) -> false
                                fileName.contains(".") -> false
                                else -> cachedFiles.addAll(FileLister.listFiles(File(filesDir, fileName)))
                            }
                        }
                    }
                    val totalFiles = cachedFiles.size
                    val fileArray = cachedFiles.toTypedArray()
                    // Sorting oldest first means that, when the videos folder is over the size
                    // limit, the oldest video files are deleted before newer ones.
                    if (totalFiles > 1) {
                        // Sort by last modified time
                        java.util.Arrays.sort(fileArray, object : Comparator<File> {
                            override fun compare(file1: File, file2: File): Int {
                                // Oldest files come first.
                                return file1.lastModified().compareTo(file2.lastModified())
                            }
                        })
                    }
                    if (totalFiles > 0) {
                        val config = downloader.sdkConfig.get()
                        val cacheSizeLimit = config.maxBytes
                        // Only the videos folder counts toward maxBytes. The running total is
                        // lowered as video files are deleted, so size-based deletion stops once
                        // the folder is under the limit.
                        var totalCacheSize = SharedPrefsProvider.folderSize(downloader.fileCache.paths.videosDir as File)
                        val currentTime = System.currentTimeMillis()
                        val cacheTtlDays = config.cacheTtlDays
                        val excludedFiles = config.foldersToClear
                        q_2.c("Total local file count:$totalFiles", null)
                        q_2.c("Video Folder Size in bytes :$totalCacheSize", null)
                        q_2.c("Max Bytes allowed:$cacheSizeLimit", null)
                        for (i in 0 until totalFiles) {
                            val file = fileArray[i]
                            // Age is whole days since the last change, rounded down by toDays. A
                            // file changed 36 hours ago is 1 day old, so it is deleted when
                            // cacheTtlDays is 1 or less.
                            val ageInDays = TimeUnit.MILLISECONDS.toDays(currentTime - file.lastModified())
                            // Example of the size rule: maxBytes is 100 and the videos folder
                            // holds 150 bytes in oldest-first files of 30, 40 and 80 bytes. The
                            // first file drops the total to 120 and the second to 80. The 80-byte
                            // file stays unless another rule matches, since 80 is not above 100.
                            val shouldDelete = file.length() == 0L || 
                                             file.name.endsWith(".tmp") || 
                                             ageInDays >= cacheTtlDays.toLong() || 
                                             excludedFiles.contains(file.parentFile.name) || 
                                             (file.parentFile.absolutePath?.contains("/videos") == true && totalCacheSize > cacheSizeLimit)
                                             
                            if (shouldDelete) {
                                if (file.parentFile.absolutePath?.contains("/videos") == true) {
                                    totalCacheSize -= file.length()
                                }
                                q_2.c("Deleting file at path:${file.path}", null)
                                if (!file.delete()) {
                                    q_2.d("Unable to delete ${file.path}", null)
                                }
                            }
                        }
                    }
                } catch (cleanupError: Exception) {
                    q_2.d("reduceCacheSize", cleanupError)
                }
            }
        }
        
        // This is the string ConfigRequest.onConfigResponse saves. When it is present, callbacks
        // get success at once and configCached stops onInitComplete from dispatching again. A
        // fresh config is requested in both branches.
        val cachedConfig = sharedPreferences.getString("config", "")
        if (!cachedConfig.isNullOrEmpty()) {
            dispatchResult(null)
            configCached = true
            requestConfig()
        } else {
            requestConfig()
        }
    }

    /**
     * Hands each queued callback to uiPoster, wrapped in NativeAdCallback with the given error.
     * The loop ends when poll finds the queue empty or when the polled reference holds null.
     * Drained callbacks are gone from the queue, so a later call reaches only callbacks queued
     * since then.
     */
    fun dispatchResult(error: ErrorWrapper?) {
        while (true) {
            val callbackRef = callbacks.poll()
            val callback = callbackRef?.get()
            if (callback != null) {
                val callbackRunnable = NativeAdCallback(5, callback, error)
                uiPoster.launch(callbackRunnable)
              } else {
                break
            }
            
        }
        callbacksPending = false
    }

    /**
     * Reads sdkConfig.get() directly, so a config must be held by the time this runs. Steps run in
     * this order: measurement start, tracking and video cache settings, video repository setup,
     * warning and privacy config, install request, prefetch, then the success dispatch.
     */
    fun onInitComplete() {
        openMeasurementManager.start()
        sdkConfig.get().trackingConfig?.let { 
            CapConfig.instance.updateTrackingConfig(it)
        }
        
        sdkConfig.get().videoCacheConfig?.let { policyConfig ->
            videoCachePolicy.apply {
                maxBytes = policyConfig.maxBytes
                maxUnitsPerTimeWindow = policyConfig.maxUnitsPerTimeWindow
                maxUnitsPerTimeWindowCellular = policyConfig.maxUnitsPerTimeWindowCellular
                timeWindow = policyConfig.timeWindow
                // currentMaxUnitsPerTimeWindow starts from the cellular limit assigned just above,
                // not from the general one.
                currentMaxUnitsPerTimeWindow = maxUnitsPerTimeWindowCellular
                timeWindowCellular = policyConfig.timeWindowCellular
            }
        }
        
        videoRepository.value.initialize(context)
        
        sdkConfig.get()?.publisherWarning?.let { warning ->
            q_2.r(warning, null)
        }
        
        sdkConfig.get()?.let { config ->
            privacyApi.privacyConfig = config.privacyConfig
        }
        
        val installUrl: URL = initInstallRequest.endpointRepository.getEndpointUrl(AdPlacement.INSTALL)
        val installBaseUrl = AnalyticsLogger.baseUrl(installUrl)
        val installPath = installUrl.path
        val installBody = (initInstallRequest.requestBodyBuilder as AdRequestFactory).buildRequest()
        // The install request goes at NORMAL priority, below the HIGH priority used by
        // requestConfig, and initInstallRequest handles its response.
        val installRequest = NetworkRequest(installBaseUrl, installPath, installBody, RequestPriority.NORMAL, initInstallRequest, initInstallRequest.eventTracker)
        installRequest.validateResponse = true
        initInstallRequest.networkService.submit(installRequest)
        
        // The log lines name the prefetch states: 1 is IDLE, 2 is AWAIT_PREFETCH_RESPONSE and 4 is
        // COOLDOWN; state 3 moves to 4 once no downloads are pending. The checks fall through, so
        // one call can go from 3 to 4 to 1 and send a request. return@synchronized leaves only
        // this block, so the success dispatch and the clearing of initializing below still run.
        synchronized(prefetcher) {
            try {
                q_2.f("Sdk Version = 9.8.3, Commit: f26a21259cbb49878f66b4d3322adcd53d3eaf74", null)
                val prefetchConfig = prefetcher.sdkConfig.get()
                prefetcher.updateConfig(prefetchConfig)
                // If config disables either prefetch or the whole SDK, the prefetcher is reset
                // instead.
                if (!prefetchConfig.prefetchDisabled && !prefetchConfig.sdkDisabled) {
                    if (prefetcher.state == 3) {
                        if (prefetcher.pendingDownloads!!.get() > 0) {
                            return@synchronized
                        }
                        q_2.c("Change state to COOLDOWN", null)
                        prefetcher.state = 4
                        prefetcher.pendingDownloads = null
                    }
                    if (prefetcher.state == 4) {
                        // Comparing by subtraction keeps the test correct across System.nanoTime
                        // wrap-around. A positive difference means the session set when the last
                        // request was sent has not expired yet.
                        if (prefetcher.sessionExpiryNanos - System.nanoTime() > 0L) {
                            q_2.c("Prefetch session is still active. Won't be making any new prefetch until the prefetch session expires", null)
                            return@synchronized
                        }
                        q_2.c("Change state to IDLE", null)
                        prefetcher.state = 1
                        prefetcher.prefetchStatus = 0
                        prefetcher.sessionExpiryNanos = 0L
                    }
                    if (prefetcher.state == 1) {
                        if (prefetchConfig.prefetchEnabled) {
                            val prefetchUrl: URL = prefetcher.endpointRepository.getEndpointUrl(AdPlacement.PREFETCH)
                            val prefetchBaseUrl = AnalyticsLogger.baseUrl(prefetchUrl)
                            val prefetchPath = prefetchUrl.path
                            val prefetchBody = (prefetcher.requestBodyBuilder as AdRequestFactory).buildRequest()
                            val prefetchRequest = PrefetchRequest(prefetchBaseUrl, prefetchPath, prefetchBody, prefetcher, prefetcher.eventTracker)
                            prefetchRequest.appendBody("cache_assets", prefetcher.videoCache.cacheAssets())
                            prefetchRequest.validateResponse = true
                            q_2.c("Change state to AWAIT_PREFETCH_RESPONSE", null)
                            prefetcher.state = 2
                            prefetcher.prefetchStatus = 2
                            // Expiry is now plus prefetchSessionMinutes; with 30 minutes that is
                            // 1,800,000,000,000 ns ahead. Until then, state 4 blocks new
                            // prefetches.
                            prefetcher.sessionExpiryNanos = System.nanoTime() + TimeUnit.MINUTES.toNanos(prefetchConfig.prefetchSessionMinutes.toLong())
                            prefetcher.prefetchRequest = prefetchRequest
                            prefetcher.networkService.submit(prefetchRequest)
                        } else {
                            q_2.d("Did not prefetch because neither native nor webview are enabled.", null)
                        }
                    }
                } else {
                    prefetcher.resetState()
                }
            } catch (prefetchError: Exception) {
                // If the failure came after the move to state 2, the prefetcher goes to state 4
                // and drops the request. The next attempt then waits for the expiry set at that
                // move.
                if (prefetcher.state == 2) {
                    q_2.c("Change state to COOLDOWN", null)
                    prefetcher.state = 4
                    prefetcher.prefetchRequest = null
                }
                q_2.d("prefetch", prefetchError)
            }
        }
        
        // Skipped when initialize already dispatched success from a saved config.
        if (!configCached) {
            dispatchResult(null)
            this.configCached = true
        }
        // From here on, a config failure reruns onInitComplete instead of reporting an error to
        // callbacks.
        initializing = false
    }

    /**
     * Registers this initializer on initConfigRequest before submitting, so the response and
     * failure handlers can reach back to it. Each call submits a new HIGH priority request with
     * response validation on.
     */
    fun requestConfig() {
        initConfigRequest.initializer = this
        val endpoint: URL = initConfigRequest.endpointRepository.getEndpointUrl(AdPlacement.CONFIG)
        val urlUtil = AnalyticsLogger.baseUrl(endpoint)
        val pathQuery = endpoint.path
        val body = (initConfigRequest.requestBodyBuilder as AdRequestFactory).buildRequest()
        val enrichment = initConfigRequest.eventTracker
        val networkRequestWrapper = NetworkRequest(urlUtil, pathQuery, body, RequestPriority.HIGH, initConfigRequest, enrichment)
        networkRequestWrapper.validateResponse = true
        initConfigRequest.networkService.submit(networkRequestWrapper)
    }

    @kotlin.Throws(NoSuchAlgorithmException::class)
    fun createSession() {
        // Builds a session only when none exists; a later call leaves the session and its counters
        // unchanged.
        if (session.sessionId == null) {
            val uuid = UUID.randomUUID().toString()
            // The id is a hash of a random UUID. HashUtil may throw NoSuchAlgorithmException, as
            // the annotation declares, before any session field is changed.
            session.sessionId = HashUtil.hash(uuid)
            session.lastSeenTime = System.currentTimeMillis()
            session.bannerCount = 0
            session.interstitialCount = 0
            session.rewardCount = 0
            // The new sessionKey value is saved under session_key in session.prefs.
            session.sessionKey++
            
            val prefs = session.prefs
            prefs.edit()?.apply {
                putInt("session_key", session.sessionKey)?.apply()
            }
            
            q_2.d("Current session count: ${session.sessionKey}", null)
        }
    }
}
