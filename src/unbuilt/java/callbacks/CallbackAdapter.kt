/*
 * Routes callbacks from many listener interfaces through one object: each method casts `target` to
 * the type its role needs, and `kind` either picks a branch or is passed on as data. Frame timing,
 * window insets, session-event encoding, long clicks, task continuations, data consumers and
 * deferred dependencies all go through here. No state is shared beyond `target` and `kind`, which
 * are fixed at construction. A `target` of the wrong type makes the cast throw
 * `ClassCastException` when the callback fires.
 */
package callbacks

import android.util.Log
import android.view.Display
import android.view.View
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.sidesheet.SideSheetBehavior
import com.unity3d.ads.adplayer.AndroidWebViewContainer
import com.unity3d.services.core.webview.WebView
import configcomponents.ComponentContainer
import configservice.ConfigService
import configstore.ConfigValues
import configstore.ConfigWriter
import crashlytics.CrashlyticsNativeHolder
import crashlytics.NativeComponent
import crashlytics.RolloutsSubscriber
import deferred.DeferredComponent
import deferred.DeferredListener
import logging.Logger2
import playback.PlayerLog
import playback.VideoFrameListener
import reports.CrashReport
import rollouts.RolloutsListener
import sessions.SessionEvent
import sessions.SessionEvents
import transport.ResultListener
import video.VideoFrameHelper
import viewactions.WindowInsetsListener
import viewcompat.LongClickListener
import viewcompat.WindowInsets2
import viewevents.ViewListener
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor

/**
 * A single callback object serving several listener roles; [kind] selects the behaviour
 * and [target] is the object the callback acts on.
 */
class CallbackAdapter<T>(
    val target: T,
    val kind: Int
): VideoFrameListener, SuccessContinuation<Any?, Any?>,  Continuation<Any?, Any?>,
    LongClickListener, ViewListener, ResultListener, DeferredListener, WindowInsetsListener {
    override fun updateRefreshRate(display: Display?) {
        val helper = target as VideoFrameHelper
        if (display != null) {
            // The period comes from the refresh rate, truncated to whole nanoseconds; at 60 Hz,
            // 1e9 / 60 = 16,666,666.67, stored as 16,666,666 ns.
            helper.vsyncDurationNs = (1e9 / display.refreshRate).toLong()
            // The offset is 80% of the period in integer math; 16,666,666 * 80 / 100 = 13,333,332
            // ns.
            helper.vsyncOffsetNs = helper.vsyncDurationNs * 80 / 100
        } else {
            PlayerLog.warn("VideoFrameReleaseHelper", "Unable to query display refresh rate")
            // unset
            helper.vsyncDurationNs = -9223372036854775807L
            // Both fields get the same marker value, so the offset is not derived from the period
            // here.
            helper.vsyncOffsetNs = -9223372036854775807L
        }
    }
    override fun onApplyWindowInsets(view: View, insets: WindowInsets2): WindowInsets2 {
        // Only kind 11 treats the target as an `AndroidWebViewContainer`; every other kind casts
        // it to `WebView`.
        return when (kind) {
            11 -> {
                val helper = target as AndroidWebViewContainer
                AndroidWebViewContainer.b(helper, view, insets)
            }
            else -> {
                val helper = target as WebView
                WebView.a(helper, view, insets)
            }
        }

    }
    /**
     * Encodes a `SessionEvent` to a JSON string, logs it at debug level and returns the string's
     * UTF-8 bytes.
     */
    override fun apply(value: Any?): Any {
        val encoded = value as SessionEvent
        val json = SessionEvents.SESSION_EVENT_ENCODER.encode(encoded)
        Log.d("EventGDTLogger", "Session Event: $json")
        return (json).toByteArray(Charsets.UTF_8)
    }
    override fun onLongClick(view: View): Boolean {
        val helper = target as SideSheetBehavior
        // `kind` is passed straight through as the sheet state, and returning true marks the long
        // click as handled.
        helper.setState(kind)
        return true
    }
    override fun then(task: Task<Any?>): Any? {
        when(kind) {
            // Kind 6 returns a Boolean: true once the report is enqueued, false if the task
            // failed.
            6 -> {
                var ret = true
                if (task.isSuccessful) { // Report enqueued for sending
                    val result = task.result as CrashReport
                    Logger2.instance.debug("Crashlytics report successfully enqueued to DataTransport: " + result.reportId)
                    val reportFile = result.file
                    // A failed delete is only logged as a warning; the result stays true.
                    if (reportFile.delete()) {
                        Logger2.instance.debug("Deleted report file: " + reportFile.path)
                    } else {
                        Logger2.instance.warn("Crashlytics could not delete report file: " + reportFile.path, null)
                    }
                } else { // Report could not be enqueued; return false
                    Log.w(
                        "FirebaseCrashlytics",
                        "Crashlytics report could not be enqueued to DataTransport",
                        task.exception
                    )
                    ret = false
                }
                return ret
            }
            else -> {
                // The latch counts down whether the task succeeded or failed, so threads waiting
                // on it are released either way.
                val helper = target as CountDownLatch
                helper.countDown()
                return null
            }
        }
    }
    override fun invoke(value: Any?) {
        val helper = target as ViewHolderData
        val consumer = value as DataConsumer
        // The consumer gets the target and `kind` as its two arguments.
        consumer.consume(helper,kind)
    }
    override fun then(value: Any?): Task<Any?> {
        val helper = target as ConfigValues
        // The incoming value is ignored, and the target is wrapped in an already-completed task.
        return Tasks.forResult<Any?>(helper)
    }
    override fun onDependencyAvailable(component: DeferredComponent) {
        when (kind) {
            // Kind 4 stores the native component in the holder; any other kind registers the
            // target as a rollouts subscriber.
            4 -> {
                val helper = target as CrashlyticsNativeHolder
                if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                    Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null)
                }
                helper.nativeComponent.set(component.get() as NativeComponent)
            }
            else -> {
                val helper = target as RolloutsSubscriber
                val dep : ConfigService = (component.get() as ComponentContainer) as ConfigService
                val frcProvider = dep.config().providerHolder
                (frcProvider.subscribers as MutableSet<Any?>).add(helper)
                val task =  (frcProvider.writer as ConfigWriter).load()
                task.addOnSuccessListener(
                    frcProvider.executor as Executor,
                    RolloutsListener(frcProvider, task, helper)
                )
                if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                    Log.d("FirebaseCrashlytics", "Registering RemoteConfig Rollouts subscriber", null)
                }
            }
        }
    }
}
