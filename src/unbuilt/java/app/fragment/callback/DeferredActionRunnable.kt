/*
 * Runs one deferred action on a single target object, picked by the integer type given at
 * construction. Each case casts the target to the class it expects, so pairing a type with the
 * wrong target fails with a ClassCastException at run time. Most cases forward one call to the
 * target. A few hold more logic: counting down codec flushes, releasing a listener registration
 * once, collecting view text under a crash guard, and starting an ad display after connection, ad
 * and asset checks. Type 19, types above 28 and negative types fall to the last branch, which
 * casts the target to a list.
 */
package app.fragment.callback

import androidx.fragment.app.Fragment
import com.jalviren.screen.funny.pranks.ui.fragment.SettingFragment
import com.jalviren.screen.funny.pranks.ui.fragment.SplashFragment
import com.facebook.login.DeviceAuthDialog
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import com.inmobi.ads.InMobiAudio
import com.inmobi.media.C1
import com.inmobi.media.E1
import com.inmobi.media.F
import com.inmobi.media.I
import com.inmobi.media.I2
import com.ironsource.ky
import analytics.AnalyticsCollector
import analytics.ListenerEvent
import app.download.DownloadNotificationUpdater
import callbacks.FragmentCallback
import codec.AsyncCodecCallback
import core.AdShowController
import core.DownloadCallback
import core.RequestRunner
import core.TrackingEvent
import core.TrackingEventType
import crashguard.CrashGuard
import errors.ShowError
import executors.TaskExecutor
import helpers.ActivityHelpers
import inputicons.ClearTextDelegate
import inputicons.DropdownIconDelegate
import kotlinx.coroutines.launch
import listeners.ListenerRegistration
import sensitivity.SensitiveViewFilter
import sheets.SettleTask
import suggestions.SuggestionHandler
import tasks.PendingTask
import tracking.ViewTracker
import updates.PeriodicUpdater
import viewindex.ViewHierarchy
import viewindex.ViewIndexTask
import androidx.work.impl.WorkLauncher
import extensions.gone

class DeferredActionRunnable(
    private val target: Any,
    private val type: Int
) : Runnable {

    override fun run() {
        when (type) {
            28 -> F.a(target as I)
            27 -> E1.a(target as E1)
            26 -> C1.a(target as C1)
            25 -> InMobiAudio.a(target as InMobiAudio)
            24 -> (target as PeriodicUpdater).update(false)
            23 -> (target as TextInputLayout).d.requestLayout()
            // The icon's checked state follows whether the dropdown popup is open at run time, and
            // that value is stored as the last seen popup state.
            22 -> (target as DropdownIconDelegate).let {
                val popupShowing = it.autoCompleteTextView.isPopupShowing
                it.setIconChecked(popupShowing)
                it.lastPopupShowing = popupShowing
            }
            21 -> (target as ClearTextDelegate).animateIcon(true)
            20 -> {
                val settle = target as SettleTask
                // isPosted is cleared first; settle is then called with the same target state only
                // while the drag helper still reports settling work.
                settle.isPosted = false
                val behavior = settle.behavior as SideSheetBehavior<*>
                val dragHelper = behavior.i
                if (dragHelper != null && dragHelper.continueSettling()) {
                    settle.settle(settle.targetState)
                } else if (behavior.h == 2) {
                    behavior.y(settle.targetState)
                }
            }
            18 -> (target as CarouselLayoutManager).t0()
            17 -> (target as DownloadNotificationUpdater).updateNotification()
            16 -> {
                val callback = target as AsyncCodecCallback
                // Each run uses up one pending flush under the lock, and nothing happens once
                // shutDown is set. flush runs only when the count reaches exactly zero; for
                // example, two queued flushes go 2→1 with no flush, then 1→0 with a flush. A count
                // below zero stores an IllegalStateException as the pending error instead. The
                // inner synchronized takes the same lock again, which JVM monitors allow.
                synchronized(callback.lock) {
                    if (!callback.shutDown) {
                        callback.pendingFlushCount -= 1L
                        val count = callback.pendingFlushCount
                        if (count <= 0L) {
                            if (count < 0L) {
                                val error = IllegalStateException()
                                synchronized(callback.lock) {
                                    callback.pendingError = error
                                }
                            } else {
                                callback.flush()
                            }
                        }
                    }
                }
            }
            15 -> (target as com.google.android.exoplayer2.drm.a_2).f(null)
            14 -> {
                val registration = target as ListenerRegistration
                // The released flag makes this run at most once: the listener gets the stored
                // value, then the registration is removed from its owner's list and marked
                // released.
                if (!registration.released) {
                    registration.listener?.onEvent(registration.value)
                    registration.owner.registrations.remove(registration)
                    registration.released = true
                }
            }
            13 -> {
                val collector = target as AnalyticsCollector
                // One event time is read and used for both the event and its payload; listeners
                // are released only after the event has been sent to them.
                val eventTime = collector.currentEventTime()
                collector.sendEvent(eventTime, 1028, ListenerEvent(eventTime, 1))
                collector.listeners.release()
            }
            12 -> (target as PendingTask).execute()
            11 -> {
                val launcher = target as WorkLauncher
                (launcher.taskExecutor as TaskExecutor).execute(ky(launcher, 15))
            }
            10 -> (target as DeviceAuthDialog).i()
            9 -> target as com.facebook.appevents.m_2
            8 -> {
                val checker = target as com.facebook.internal.r_2
                val result = com.facebook.internal.s_2.c(checker.b)
                checker.a.f(result)
            }
            7 -> com.facebook.internal.o_2.f(target as com.facebook.internal.o_2)
            6 -> {
                val task = target as ViewIndexTask
                // Nothing runs when the crash guard has disabled this class. The root view and the
                // activity both come from a weak reference and may be null, in which case no view
                // is visited.
                if (!CrashGuard.isDisabled(ViewIndexTask::class.java)) {
                    try {
                        try {
                            val rootView = ActivityHelpers.getRootView(task.activityRef.get())
                            val activity = task.activityRef.get()
                            if (rootView != null && activity != null) {
                                for (view in ViewHierarchy.collectViews(rootView)) {
                                    // Views flagged as sensitive are skipped before their text is
                                    // read.
                                    if (SensitiveViewFilter.isSensitive(view)) {
                                        continue
                                    }
                                    val text = ViewHierarchy.getText(view)
                                    // Only text that is non-empty and at most 300 characters long
                                    // is passed on, together with the activity's local class name.
                                    if (text.isNotEmpty() && text.length <= 300) {
                                        SuggestionHandler.handleView(view, rootView, activity.localClassName)
                                    }
                                }
                            }
                        } catch (e: Exception) {
                        }
                    } catch (e: Throwable) {
                        CrashGuard.handle(ViewIndexTask::class.java, e)
                    }
                }
            }
            5 -> {
                val tracker = target as ViewTracker
                // This uses the same crash-guard pattern as the case above: it is skipped while
                // the class is disabled, and any Throwable is reported to CrashGuard under that
                // class.
                if (!CrashGuard.isDisabled(ViewTracker::class.java)) {
                    try {
                        tracker.refresh()
                    } catch (e: Throwable) {
                        CrashGuard.handle(ViewTracker::class.java, e)
                    }
                }
            }
            4 -> {
                val reason = target as com.facebook.appevents.o_2
                if (!CrashGuard.isDisabled(com.facebook.appevents.f_2::class.java)) {
                    try {
                        com.facebook.appevents.f_2.d(reason)
                    } catch (e: Throwable) {
                        CrashGuard.handle(com.facebook.appevents.f_2::class.java, e)
                    }
                }
            }
            3 -> (target as RequestRunner).let {
                // Each run takes a new request number from the counter, so successive runs get
                // numbers that rise by one.
                it.execute(null, it.requestCounter.incrementAndGet(), false)
            }
            2 -> {
                val controller = target as AdShowController
                // Without an app request nothing is shown, and a message is reported instead.
                val request = controller.adHolder.appRequest
                if (request != null) {
                    val renderer = controller.renderer
                    // The controller is set as the renderer's callback before any check runs.
                    renderer.callback = controller
                    // The checks run in order. No connection fails the show; then a missing ad or
                    // missing assets fail the render. Only when all of these pass does the start
                    // event get tracked and the ad get rendered or downloaded.
                    if (!renderer.reachability.isConnected()) {
                        renderer.onShowFailed(request, ShowError.INTERNET_UNAVAILABLE_AT_SHOW)
                    } else {
                        val ad = request.ad
                        if (ad == null) {
                            renderer.onRenderFailed(request, ShowError.NO_AD_FOUND)
                        } else if (!renderer.assetChecker.hasAssets(ad)) {
                            renderer.onRenderFailed(request, ShowError.ASSET_MISSING)
                        } else {
                            // the start event is tracked only once per request
                            if (!request.started) {
                                request.started = true
                                renderer.track(
                                    TrackingEvent(TrackingEventType.START, "", renderer.config.adType, request.location)
                                )
                            }
                            val currentAd = request.ad
                            // An ad that needs prefetching first downloads its media, with a null
                            // url or name passed as an empty string, and DownloadCallback carries
                            // on from there; any other ad renders at once.
                            if (currentAd != null && currentAd.needsPrefetch) {
                                renderer.downloader.download(
                                    currentAd.mediaUrl ?: "",
                                    currentAd.mediaName ?: "",
                                    true,
                                    DownloadCallback(renderer, request)
                                )
                            } else {
                                renderer.render(request)
                            }
                        }
                    }
                } else {
                    kotlin.jvm.internal.q_2.d("Missing app request on render", null)
                }
            }
            1 -> {
                val fragment: Fragment = target as SplashFragment
                val callback = FragmentCallback(fragment, 17)
                // viewLifecycleOwner is read only when the fragment has a view and is added,
                // because reading it without a view throws; otherwise the action is dropped.
                if (fragment.view != null && fragment.isAdded) {
                    val viewLifecycleOwner = fragment.viewLifecycleOwner
                    com.bumptech.glide.f_2.q(viewLifecycleOwner).launch {
                        callback()
                    }
                }
            }
            0 -> (target as SettingFragment).binding.gone()
            else -> I2.a(target as List<I2>)
        }
    }

}
