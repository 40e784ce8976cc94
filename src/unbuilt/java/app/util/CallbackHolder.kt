/*
 * Keeps two untyped slots, primary and secondary, which each constructor fills differently, and
 * implements many unrelated callback interfaces by casting those slots to the types each method
 * expects. A method works only on an instance whose constructor stored matching types; otherwise
 * its cast throws ClassCastException. All the media-source event callbacks pass through
 * eventParameters to remap the window index and period id, then post a task to the event handler
 * of the MediaSourceList held in secondary. The companion's of builds an instance from quoted,
 * JSON-escaped strings and a ByteStringOptions made from them.
 */
package app.util

import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import android.util.Pair
import android.view.View
import android.view.ViewGroup
import android.webkit.WebMessagePort
import androidx.cardview.widget.CardView
import boundary.ConsentFormState
import bytes.Buffer
import bytes.ByteString
import bytes.Options
import callables.ValueCallable
import callbacks.DrmEventTask
import callbacks.LoadErrorTask
import callbacks.LoadEventTask
import callbacks.MediaSourceList
import callbacks.PlaylistTimeline
import callbacks.TrackerComponent
import com.bumptech.glide.load.data.DataFetcher
import com.google.ads.mediation.mintegral.MintegralMediationAdapter
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.mbridge.msdk.out.RewardInfo
import crash.CrashlyticsController
import decoding.ComponentProvider
import decoding.RecyclableBufferedInputStream
import app.dispatch.DispatchRunnable
import engine.BooleanTargetHolder
import engine.SourceGenerator
import extractor.ExtractorOutput
import extractor.ParsableBitArray
import factories.Factory
import futures.CallableTask
import inject.Provider
import jsonwrite.JsonEscapes
import loading.LoadData
import media.AdsStarter
import media.LoadEventInfo
import media.MediaLoadData
import media.MediaPeriodId
import mediautil.AdsSession
import mediautil.ParsableByteArray
import mediautil.TimestampAdjuster
import mediautil.ViewLayoutUtils
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface
import org.json.JSONException
import padding.RelativePadding
import pooling.BitmapPool
import remoteconfig.ConfigValues
import remoteconfig.ConfigWriter
import remoteconfigerrors.ConfigClientException
import roomdata.RoomDatabase
import rollouts.RolloutAssignment
import rollouts.RolloutAssignmentBuilder
import rollouts.RolloutsState
import selection.ByteStringOptions
import services.ContextBoundService
import services.ServiceDependency
import settings.Settings
import streams.ExceptionPassthroughInputStream
import supply.ValueProvider
import tasks.ActivityInitTask
import ts.PmtReader
import ts.SectionPayloadReader
import ts.SectionReader
import ts.TrackIdGenerator
import ts.TsExtractor
import viewcompat.OnApplyWindowInsetsListener
import viewcompat.WindowInsets2
import wrappers.ErrorWrapper
import java.io.IOException
import java.lang.reflect.InvocationHandler
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor
import java.util.concurrent.FutureTask

/**
 * Holds two values and implements a set of unrelated callbacks on top of them;
 * the constructor that was used decides which callback applies and what the two values are.
 */
class CallbackHolder : DataFetcher.DataCallback<Any>, ComponentProvider, RewardItem, Factory<Any>, AdsStarter,
    ActivityInitTask<Any>, SectionPayloadReader, OnApplyWindowInsetsListener, SuccessContinuation<Any?, Any?>,
    ValueProvider {

    /**
     * First slot; its type depends on the constructor, for example a WebMessagePort, a
     * RoomDatabase, the reusable ParsableBitArray for consume, or the cloned strings array from
     * of, and methods cast it to whatever they expect.
     */
    @JvmField
    var primary: Any? = null

    /**
     * Second slot, usually the object a callback acts on, such as a CardView, TsExtractor,
     * CountDownLatch or proxy; the WebMessagePort constructor leaves it null.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * Only the port is stored; secondary stays null.
     */
    constructor(port: WebMessagePort) {
        primary = port
    }

    /**
     * Plain two-value form; of uses it, and so does any caller that sets both slots directly.
     */
    constructor(primaryCallback: Any?, secondaryCallback: Any?) {
        primary = primaryCallback
        secondary = secondaryCallback
    }

    // Takes the two values in reverse order.
    constructor(secondaryCallback: Any?, primaryCallback: Any?, variant: Int) {
        secondary = secondaryCallback
        primary = primaryCallback
    }

    /**
     * Wraps the handler in a proxy that implements WebMessagePortBoundaryInterface and stores it
     * in secondary; primary stays null.
     */
    constructor(handler: InvocationHandler) {
        secondary = ConsentFormState.createProxy(WebMessagePortBoundaryInterface::class.java, handler)
                as WebMessagePortBoundaryInterface
    }

    /**
     * For kind 12 or 20 both slots stay null; any other kind fills primary with an n_2 object and
     * secondary with a second n_2 built from the first.
     */
    constructor(kind: Int) {
        if (kind != 12 && kind != 20) {
            val first = androidx.appcompat.widget.n_2(24)
            primary = first
            secondary = androidx.appcompat.widget.n_2(first, 27)
        }
    }

    /**
     * The AdNetwork in secondary is built with this holder and the database, so it can reach both.
     */
    constructor(database: RoomDatabase) {
        primary = database
        secondary = AdNetwork(this, database, 3)
    }

    /**
     * The latch is assigned before the task is submitted, because the task receives this holder
     * and may run at once on the executor returned by c().
     */
    constructor(callable: ValueCallable) {
        secondary = CountDownLatch(1)
        com.facebook.p_2.c().execute(FutureTask(CallableTask(2, this, callable)))
    }

    constructor(view: CardView) {
        secondary = view
    }

    /**
     * The 4-byte bit array is reused by consume for every program entry instead of allocating one
     * per entry.
     */
    constructor(extractor: TsExtractor) {
        secondary = extractor
        primary = ParsableBitArray(ByteArray(4), 2, null)
    }

    /**
     * Always throws, with primary cast to a String as its argument; it never returns an object.
     */
    override fun construct(): Any {
        throw com.google.gson.p_2(primary as String)
    }

    /**
     * Expects secondary to be the SourceGenerator and primary the LoadData it started; the failure
     * is forwarded together with the generator's originalKey and the fetcher's data source.
     */
    override fun onLoadFailed(exception: Exception) {
        val baseTarget = secondary as SourceGenerator
        val fetchCall = primary as LoadData

        val activeCall = baseTarget.loadData
        // Only the load that is still current may report.
        if (activeCall == null || activeCall !== fetchCall) {
            return
        }

        val callback = baseTarget.callback
        val originalKey = baseTarget.originalKey
        callback.onDataFetcherFailed(originalKey, exception, fetchCall.fetcher, fetchCall.fetcher.dataSource)
    }

    /**
     * Uses the same identity check as onLoadFailed, so the result of a load that is no longer
     * current is dropped.
     */
    override fun onDataReady(data: Any?) {
        val baseTarget = secondary as SourceGenerator
        val fetchCall = primary as LoadData

        val activeCall = baseTarget.loadData
        // Only the load that is still current may report.
        if (activeCall == null || activeCall !== fetchCall) {
            return
        }

        val diskCacheStrategy = baseTarget.helper.diskCacheStrategy
        // Cacheable data is kept and the load rescheduled; anything else goes straight to the callback.
        if (data != null && diskCacheStrategy.isDataCacheable(fetchCall.fetcher.dataSource)) {
            // dataToCache is set before reschedule is called, so the field already holds the data
            // when the callback acts; null data never enters this branch and is always reported as
            // ready.
            baseTarget.dataToCache = data
            baseTarget.callback.reschedule()
        } else {
            val callback = baseTarget.callback
            callback.onDataFetcherReady(fetchCall.sourceKey, data, fetchCall.fetcher, fetchCall.fetcher.dataSource, baseTarget.originalKey)
        }
    }

    /**
     * Turns each entry of rolloutMetadata into a RolloutAssignment holding the rollout id, variant
     * id, first affected parameter key, that key's resolved value and the template version.
     * primary must be the ConfigWriter for active configs and secondary the one for defaults. Any
     * JSONException while reading an entry aborts the whole build as a ConfigClientException.
     * Example: an entry with keys ["a","b"] logs a warning and produces one assignment for "a".
     */
    @Throws(ConfigClientException::class)
    fun buildRolloutsState(container: ConfigValues): RolloutsState {
        val templateVersion = container.templateVersion

        // A set, so assignments that compare equal are kept only once.
        val rolloutAssignments = HashSet<Any?>()

        var i = 0
        while (true) {
            // The array is fetched again on each pass; the loop ends only through this length
            // check or through an exception.
            val rolloutArray = container.rolloutMetadata
            if (i >= rolloutArray.length()) {
                return RolloutsState(rolloutAssignments)
            }

            try {
                val rolloutObject = rolloutArray.getJSONObject(i)

                val rolloutId = rolloutObject.getString("rolloutId")
                val affectedParameterKeysArray = rolloutObject.getJSONArray("affectedParameterKeys")

                if (affectedParameterKeysArray.length() > 1) {
                    Log.w(
                        "FirebaseRemoteConfig",
                        String.format(
                            "Rollout has multiple affected parameter keys." +
                                    "Only the first key will be included in RolloutsState. " +
                                    "rolloutId: %s, affectedParameterKeys: %s",
                            rolloutId,
                            affectedParameterKeysArray
                        )
                    )
                }

                // Extract the first affectedKey
                val affectedParameterKey =
                    affectedParameterKeysArray.optString(0, "")

                // Look the value up in the active configs first
                val activeConfigs = (primary as ConfigWriter).getBlocking()
                // Stays null unless the default configs hold the key.
                var defaultValue: String? = null
                var parameterValue: String?
                if (activeConfigs != null) {
                    // getString throws JSONException for a missing key; catching it here lets the
                    // lookup fall through to the defaults instead of failing the whole build.
                    parameterValue = try {
                        activeConfigs.configs.getString(affectedParameterKey)
                    } catch (e: JSONException) {
                        null
                    }
                } else {
                    parameterValue = null
                }
                // If the value is not found there, check the default configs, else use an empty value
                if (parameterValue == null) {
                    // Reached only when the active configs were null or lacked the key.
                    val defaultConfigs = (secondary as ConfigWriter).getBlocking()
                    if (defaultConfigs != null) {
                        try {
                            defaultValue = defaultConfigs.configs.getString(affectedParameterKey)
                        } catch (e: JSONException) {
                        }
                    }
                    // Example: a key absent from both config sets gives an empty parameter value,
                    // not null.
                    parameterValue = defaultValue ?: ""
                }

                val loadMarker = RolloutAssignment.loadMarker
                val builder = RolloutAssignmentBuilder()
                if (rolloutId == null) {
                    throw NullPointerException("Null rolloutId")
                }
                builder.rolloutId = rolloutId
                val variantId = rolloutObject.getString("variantId")
                if (variantId == null) {
                    throw NullPointerException("Null variantId")
                }
                builder.variantId = variantId
                if (affectedParameterKey == null) {
                    throw NullPointerException("Null parameterKey")
                }
                builder.parameterKey = affectedParameterKey
                builder.parameterValue = parameterValue
                builder.templateVersion = templateVersion
                builder.setFlags = builder.setFlags or 1
                rolloutAssignments.add(builder.build())
                // The index advances only after a successful add; any parse failure leaves through
                // the catch below.
                i++
            } catch (e: JSONException) {
                throw ConfigClientException(
                    "Exception parsing rollouts metadata to create RolloutsState.",
                    e
                )
            }
        }
    }

    /**
     * primary is a BooleanTargetHolder whose target is the BottomSheetBehavior and whose flag
     * decides whether the gesture-inset bottom is recorded; secondary is the padding captured
     * before any insets were applied. Each enabled side is recomputed from that initial padding
     * plus the current insets, not from the current padding, so repeated dispatches do not stack.
     * Sides whose option is off keep the view's current padding.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsets2): WindowInsets2 {
        val holder = primary as BooleanTargetHolder
        val initialPadding = secondary as RelativePadding
        val initialStart = initialPadding.start
        val systemBars = insets.getInsets(7)
        val gestures = insets.getInsets(32)

        val bottomSheet = holder.target as BottomSheetBehavior<*>
        bottomSheet.w = systemBars.top

        val isRtl = ViewLayoutUtils.isLayoutRtl(view)
        var bottomPadding = view.paddingBottom
        var leftPadding = view.paddingLeft
        var rightPadding = view.paddingRight

        val paddingBottomEnabled = bottomSheet.o
        if (paddingBottomEnabled) {
            // Original bottom padding plus the system window's bottom inset
            val insetBottom = insets.getSystemWindowInsetBottom()
            bottomSheet.v = insetBottom
            bottomPadding = insetBottom + initialPadding.bottom
        }
        val initialEnd = initialPadding.end
        if (bottomSheet.p) {
            // In RTL the left edge is the end side. Example in LTR: initial start 16 and
            // systemBars.left 24 give left padding 40; in RTL the initial end is used instead of
            // 16.
            leftPadding = (if (isRtl) initialEnd else initialStart) + systemBars.left
        }
        if (bottomSheet.q) {
            rightPadding = (if (!isRtl) initialEnd else initialStart) + systemBars.right
        }

        val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
        // Records whether any margin changed, so layoutParams is reassigned, which requests a new
        // layout, only when needed.
        var paddingLayoutChanged = false

        if (bottomSheet.s && layoutParams.leftMargin != systemBars.left) {
            layoutParams.leftMargin = systemBars.left
            paddingLayoutChanged = true
        }
        if (bottomSheet.t && layoutParams.rightMargin != systemBars.right) {
            layoutParams.rightMargin = systemBars.right
            paddingLayoutChanged = true
        }
        if (bottomSheet.u && layoutParams.topMargin != systemBars.top) {
            layoutParams.topMargin = systemBars.top
            paddingLayoutChanged = true
        }

        if (paddingLayoutChanged) {
            view.layoutParams = layoutParams
        }

        // Assign padding
        view.setPadding(
            leftPadding,
            view.paddingTop,
            rightPadding,
            bottomPadding
        )

        val ignoreGestureInsetBottom = holder.flag
        if (ignoreGestureInsetBottom) {
            bottomSheet.m = gestures.bottom
        }
        // P is called only when the bottom padding or the gesture inset was updated in this pass.
        if (paddingBottomEnabled || ignoreGestureInsetBottom) {
            bottomSheet.P()
        }
        return insets
    }

    // Nothing to set up for this reader.
    override fun init(timestampAdjuster: TimestampAdjuster?, extractorOutput: ExtractorOutput?, idGenerator: TrackIdGenerator?) {
    }

    /**
     * Accepts a section only if its first byte is 0 and the top bit of its second byte is set;
     * anything else is ignored. After the header, each 4-byte group holds a 16-bit program number,
     * 3 skipped bits and a 13-bit pid. For each nonzero program whose pid has no reader yet, it
     * registers a SectionReader over a PmtReader and increments remainingPmts.
     */
    override fun consume(data: ParsableByteArray) {
        if (data.readUnsignedByte() != 0) {
            return
        }
        if ((data.readUnsignedByte() and 0x80) == 0) {
            return
        }
        data.skipBytes(6)
        // Example: limit 24 and position 8 give (24 - 8) / 4 = 4 entries; a trailing remainder
        // shorter than 4 bytes is ignored.
        val programCount = (data.limit - data.position) / 4
        for (i in 0 until programCount) {
            val bits = primary as ParsableBitArray
            data.readBytes(bits.data, 0, 4)
            bits.setPosition(0)
            val programNumber = (primary as ParsableBitArray).readBits(16)
            (primary as ParsableBitArray).skipBits(3)
            if (programNumber == 0) {
                (primary as ParsableBitArray).skipBits(13)
            } else {
                val pid = (primary as ParsableBitArray).readBits(13)
                // A pid that already has a reader is neither replaced nor counted again, so
                // duplicate entries add at most one PmtReader.
                if ((secondary as TsExtractor).tsPayloadReaders.get(pid) == null) {
                    val extractor = secondary as TsExtractor
                    extractor.tsPayloadReaders.put(pid, SectionReader(PmtReader(extractor, pid)))
                    (secondary as TsExtractor).remainingPmts++
                }
            }
        }
        val extractor = secondary as TsExtractor
        // Runs after the loop no matter what the entries held; later data for key 0 finds no
        // reader there.
        extractor.tsPayloadReaders.remove(0)
    }

    /**
     * Both slots must be Providers; each call asks both and wraps the results in a new
     * ContextBoundService.
     */
    override fun get(): Any {
        val context = (primary as Provider<*>).get() as Context
        val dependency = (secondary as Provider<*>).get()
        return ContextBoundService(context, dependency as ServiceDependency)
    }

    /**
     * A rewardAmount that is not an integer, or any other failure, is logged and reported as 0.
     * Example: "10" gives 10, "ten" gives 0.
     */
    override fun getAmount(): Int {
        var amount: Int
        try {
            amount = Integer.parseInt((primary as RewardInfo).rewardAmount)
        } catch (e: Exception) {
            Log.w(MintegralMediationAdapter.TAG, "Failed to get reward amount.", e)
            amount = 0
        }
        return amount
    }

    override fun getType(): String {
        return (primary as RewardInfo).rewardName
    }

    /**
     * Pairs the playlist window index with the playlist's id for the given child media period,
     * or returns null if that period is not active in the holder.
     */
    fun eventParameters(windowIndex: Int, mediaPeriodId: MediaPeriodId?): Pair<Int, MediaPeriodId?>? {
        var childId: MediaPeriodId? = null
        if (mediaPeriodId != null) {
            val holder = primary as TrackerComponent
            // Linear scan that matches by windowSequenceNumber only; the first match wins, and its
            // period uid is replaced by a pair of the holder's uid and the original period uid.
            var i = 0
            while (true) {
                if (i < holder.activeMediaPeriodIds.size) {
                    if ((holder.activeMediaPeriodIds[i] as MediaPeriodId).windowSequenceNumber != mediaPeriodId.windowSequenceNumber) {
                        i++
                        continue
                    }
                    val uid = holder.uid
                    val loadMarker = PlaylistTimeline.loadMarker
                    childId = mediaPeriodId.copyWithPeriodUid(Pair.create(uid, mediaPeriodId.periodUid))
                } else {
                    // No active period matched, so the method returns null and the caller drops
                    // the event.
                    childId = null
                }
                if (childId == null) {
                    return null
                }
                break
            }
        }
        // A null mediaPeriodId skips the scan and still yields a pair, with a null id. The window
        // index is shifted, for example 2 plus a firstWindowIndexInChild of 5 gives 7.
        return Pair.create(windowIndex + (primary as TrackerComponent).firstWindowIndexInChild, childId)
    }

    fun getPreventCornerOverlap(): Boolean {
        return (secondary as CardView).preventCornerOverlap
    }

    override fun onObtainBounds() {
        // The update runs while holding the stream's own monitor, so it is serialized with other
        // code that synchronizes on the same stream.
        val stream = primary as RecyclableBufferedInputStream
        synchronized(stream) {
            stream.marklimit = stream.buf.size
        }
    }

    /**
     * Each side passed to CardView.a is the given value plus the matching side of card.c; for
     * example left 4 and c.left 8 give 12.
     */
    fun setShadowPadding(left: Int, top: Int, right: Int, bottom: Int) {
        (secondary as CardView).d.set(left, top, right, bottom)
        val card = secondary as CardView
        CardView.a(card, left + card.c.left, top + card.c.top, right + card.c.right, bottom + card.c.bottom)
    }

    /**
     * If the wrapped stream recorded an exception, a decoded bitmap is first returned to the pool
     * and then the exception is rethrown; pool must be non-null whenever bitmap is.
     */
    override fun onDecodeComplete(bitmap: Bitmap?, pool: BitmapPool?) {
        val exception = (secondary as ExceptionPassthroughInputStream).exception
        if (exception != null) {
            if (bitmap != null) {
                pool!!.put(bitmap)
            }
            throw exception
        }
    }

    /**
     * Null settings give an already-completed null task without touching any reports. Otherwise it
     * logs exception events, sends cached reports using the executor in primary, and then
     * completes unsentReportsHandled, in that order. Both branches return a task that is already
     * complete.
     */
    override fun then(settings: Any?): Task<Any?> {
        val task: Task<Any?>
        if ((settings as Settings?) == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null)
            task = Tasks.forResult(null)
        } else {
            CrashlyticsController.logAppExceptionEvents(
                ((secondary as androidx.loader.content.g_2).c as ErrorWrapper).value as CrashlyticsController
            )
            (((secondary as androidx.loader.content.g_2).c as ErrorWrapper).value as CrashlyticsController)
                .reportingCoordinator.sendReports(null, primary as Executor)
            (((secondary as androidx.loader.content.g_2).c as ErrorWrapper).value as CrashlyticsController)
                .unsentReportsHandled.trySetResult(null)
            task = Tasks.forResult(null)
        }
        return task
    }

    /**
     * Every media event callback follows this shape: remap through eventParameters, drop the event
     * when that returns null, else post a task built from this holder and the pair. The trailing
     * int differs per callback; LoadEventTask gets 0, 1 and 2 from onLoadStarted, onLoadCompleted
     * and onLoadCanceled.
     */
    override fun onLoadError(
        windowIndex: Int,
        mediaPeriodId: MediaPeriodId?,
        loadEventInfo: LoadEventInfo?,
        mediaLoadData: MediaLoadData?,
        error: IOException?,
        wasCanceled: Boolean
    ) {
        val pair = eventParameters(windowIndex, mediaPeriodId)
        if (pair != null) {
            val handler = (secondary as MediaSourceList).eventHandler
            val task = LoadErrorTask(this, pair, loadEventInfo, mediaLoadData, error, wasCanceled, 0)
            (handler as AdsSession).post(task)
        }
    }

    /**
     * DrmEventTask is built with 2 here, 0 for keys loaded, 1 for keys restored and 3 for session
     * released.
     */
    override fun onDrmKeysRemoved(windowIndex: Int, mediaPeriodId: MediaPeriodId?) {
        val pair = eventParameters(windowIndex, mediaPeriodId)
        if (pair != null) {
            val handler = (secondary as MediaSourceList).eventHandler
            val task = DrmEventTask(this, pair, 2)
            (handler as AdsSession).post(task)
        }
    }

    /**
     * Same LoadEventTask as onLoadStarted and onLoadCompleted, built with 2.
     */
    override fun onLoadCanceled(
        windowIndex: Int,
        mediaPeriodId: MediaPeriodId?,
        loadEventInfo: LoadEventInfo?,
        mediaLoadData: MediaLoadData?
    ) {
        val pair = eventParameters(windowIndex, mediaPeriodId)
        if (pair != null) {
            val handler = (secondary as MediaSourceList).eventHandler
            val task = LoadEventTask(this, pair, loadEventInfo, mediaLoadData, 2)
            (handler as AdsSession).post(task)
        }
    }

    override fun onDrmKeysLoaded(windowIndex: Int, mediaPeriodId: MediaPeriodId?) {
        val pair = eventParameters(windowIndex, mediaPeriodId)
        if (pair != null) {
            val handler = (secondary as MediaSourceList).eventHandler
            val task = DrmEventTask(this, pair, 0)
            (handler as AdsSession).post(task)
        }
    }

    override fun onDrmSessionReleased(windowIndex: Int, mediaPeriodId: MediaPeriodId?) {
        val pair = eventParameters(windowIndex, mediaPeriodId)
        if (pair != null) {
            val handler = (secondary as MediaSourceList).eventHandler
            val task = DrmEventTask(this, pair, 3)
            (handler as AdsSession).post(task)
        }
    }

    override fun onDrmKeysRestored(windowIndex: Int, mediaPeriodId: MediaPeriodId?) {
        val pair = eventParameters(windowIndex, mediaPeriodId)
        if (pair != null) {
            val handler = (secondary as MediaSourceList).eventHandler
            val task = DrmEventTask(this, pair, 1)
            (handler as AdsSession).post(task)
        }
    }

    /**
     * The DRM state argument is passed on to the runnable together with the remapped pair.
     */
    override fun onDrmSessionAcquired(windowIndex: Int, mediaPeriodId: MediaPeriodId?, state: Int) {
        val pair = eventParameters(windowIndex, mediaPeriodId)
        if (pair != null) {
            val handler = (secondary as MediaSourceList).eventHandler
            val task = DispatchRunnable(this, pair, state, 6)
            (handler as AdsSession).post(task)
        }
    }

    /**
     * Uses the same s_2 task type as onDrmSessionManagerError; the two are told apart only by the
     * last argument, 2 here and 3 there.
     */
    override fun onDownstreamFormatChanged(windowIndex: Int, mediaPeriodId: MediaPeriodId?, mediaLoadData: MediaLoadData?) {
        val pair = eventParameters(windowIndex, mediaPeriodId)
        if (pair != null) {
            val handler = (secondary as MediaSourceList).eventHandler
            val task = com.facebook.login.s_2(this, pair, mediaLoadData, 2)
            (handler as AdsSession).post(task)
        }
    }

    override fun onDrmSessionManagerError(windowIndex: Int, mediaPeriodId: MediaPeriodId?, error: Exception?) {
        val pair = eventParameters(windowIndex, mediaPeriodId)
        if (pair != null) {
            val handler = (secondary as MediaSourceList).eventHandler
            val task = com.facebook.login.s_2(this, pair, error, 3)
            (handler as AdsSession).post(task)
        }
    }

    override fun onLoadStarted(
        windowIndex: Int,
        mediaPeriodId: MediaPeriodId?,
        loadEventInfo: LoadEventInfo?,
        mediaLoadData: MediaLoadData?
    ) {
        val pair = eventParameters(windowIndex, mediaPeriodId)
        if (pair != null) {
            val handler = (secondary as MediaSourceList).eventHandler
            val task = LoadEventTask(this, pair, loadEventInfo, mediaLoadData, 0)
            (handler as AdsSession).post(task)
        }
    }

    /**
     * The posted task carries the remapped pair, so listeners see the shifted window index and the
     * child period id.
     */
    override fun onLoadCompleted(
        windowIndex: Int,
        mediaPeriodId: MediaPeriodId?,
        loadEventInfo: LoadEventInfo?,
        mediaLoadData: MediaLoadData?
    ) {
        val pair = eventParameters(windowIndex, mediaPeriodId)
        if (pair != null) {
            val handler = (secondary as MediaSourceList).eventHandler
            val task = LoadEventTask(this, pair, loadEventInfo, mediaLoadData, 1)
            (handler as AdsSession).post(task)
        }
    }

    companion object {
        @JvmStatic
        fun of(vararg strings: String): CallbackHolder {
            try {
                val byteStrings = arrayOfNulls<ByteString>(strings.size)
                val buffer = Buffer()
                for (index in strings.indices) {
                    val value = strings[index]
                    val replacements = JsonEscapes.REPLACEMENT_CHARS
                    // Write the string as a quoted, escaped JSON string.
                    buffer.writeByte(34)
                    val length = value.length
                    // last marks the start of the run not yet written; plain characters are copied
                    // in one range write when an escape or the end of the string is reached.
                    var last = 0
                    for (position in 0 until length) {
                        val c = value[position]
                        val replacement: String?
                        if (c < '\u0080') {
                            // Characters below U+0080 are escaped only when the table has an
                            // entry; other non-ASCII characters pass through unchanged, except the
                            // two separators below.
                            replacement = replacements[c.code]
                            if (replacement == null) {
                                continue
                            }
                        } else if (c == '\u2028') {
                            replacement = "\\u2028"
                        } else {
                            if (c != '\u2029') {
                                continue
                            }
                            replacement = "\\u2029"
                        }
                        if (last < position) {
                            buffer.writeUtf8Range(last, position, value)
                        }
                        buffer.writeUtf8(replacement)
                        last = position + 1
                    }
                    if (last < length) {
                        buffer.writeUtf8Range(last, length, value)
                    }
                    buffer.writeByte(34)
                    // Drop the leading quote, keep the trailing one.
                    buffer.readByte()
                    // Reading the rest drains the buffer, so each string starts from an empty
                    // buffer and entries never run together.
                    byteStrings[index] = buffer.readByteString()
                }
                val copy = strings.clone()
                val loadMarker = Options.loadMarker
                return CallbackHolder(copy, ByteStringOptions.of(byteStrings))
            } catch (e: IOException) {
                throw AssertionError(e)
            }
        }
    }
}
