/*
 * Wraps a deferred action in a Runnable: the constructor stores an integer kind and two untyped
 * arguments, and run switches on kind, casts owner and payload to the types that branch expects
 * and acts on them. The branches cover back-invoker registration, serial executor hand-off, font
 * and fragment transition callbacks, strict-mode death, a delayed InstallRunnable post, table
 * invalidation fan-out, work and constraint handling, ad display and several screen actions. No
 * state is kept between runs beyond the three fields set at construction. A kind with no branch of
 * its own falls to the last one, which expects an Activity and a ProgressDialog.
 */
package app.dispatch

import app.ads.AdManager
import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Typeface
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.MotionEvent
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedDispatcher
import config.ConfigFlags
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.SpecialEffectsController
import androidx.profileinstaller.ProfileInstallerInitializer
import androidx.work.impl.workers.ConstraintTrackingWorker
import app.ads.AppOpenManager
import com.google.common.util.concurrent.ListenableFuture
import callbacks.SplashCallback
import collection.EntryIterator
import com.applovin.adview.AppLovinFullscreenActivity
import com.applovin.impl.h2_2
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl
import com.applovin.impl.sdk.utils.ImageViewUtils
import com.applovin.mediation.adapters.AppLovinAdapterAdViewListener
import com.applovin.sdk.AppLovinAd
import com.veltelix.ads.NativeAdView
import com.jalviren.screen.funny.pranks.GuideInformationActivity
import com.jalviren.screen.funny.pranks.R
import com.jalviren.screen.funny.pranks.data.model.Category
import com.jalviren.screen.funny.pranks.ui.fragment.ChooseCategoriesFragment
import com.jalviren.screen.funny.pranks.ui.fragment.SplashFragment
import androidx.work.impl.constraints.ConstraintListener
import androidx.work.impl.utils.SerialExecutorImpl
import extensions.FragmentHelper
import androidx.work.impl.utils.WorkForegroundRunnable
import futures.CancelledState
import futures.SettableResult
import java.util.Arrays
import java.util.Random
import profile.InstallRunnable
import room.ActivityGateway
import room.InvalidationClient
import room.ObserverWrapper
import room.TableObserver
import androidx.fragment.app.strictmode.Violation
import app.runtime.DispatchTask
import androidx.work.impl.background.greedy.TimeLimiter
import androidx.work.impl.constraints.trackers.ConstraintTracker
import viewmodel.AirHornViewModel
import androidx.work.impl.WorkLauncher
import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkerWrapper

/**
 * Runnable that performs one of several deferred actions, chosen by [kind],
 * on [owner] with [payload].
 */
@Suppress("UNCHECKED_CAST")
class CallbackRunnable : Runnable {
    /**
     * Selects the branch in run, and with it the types owner and payload must have; a mismatch is
     * not caught at construction but fails with ClassCastException when run executes.
     */
    val kind: Int
    val owner: Any?
    val payload: Any?

    constructor(kind: Int, owner: Any?, payload: Any?) : super() {
        this.kind = kind
        this.owner = owner
        this.payload = payload
    }

    override fun run() {
        when (kind) {
            0 -> {
                val activity = owner as ComponentActivity
                val callback = payload as OnBackPressedDispatcher
                // Registers the dispatcher the same way ActivityLazyProvider kind 3 does on the
                // main thread; this branch is what that provider posts when it is invoked from
                // another thread.
                ComponentActivity.`_access$addObserverForBackInvoker`(activity, callback)
            }

            1 -> {
                val executor = owner as SerialExecutorImpl
                val task = payload as Runnable
                // scheduleNext sits in finally so the executor moves on whether the task returns
                // or throws; any exception still propagates after that call.
                try {
                    task.run()
                } finally {
                    executor.scheduleNext()
                }
            }

            2 -> {
                val fontCallback = owner as ResourcesCompat.FontCallback
                val typeface = payload as Typeface
                fontCallback.onFontRetrieved(typeface)
            }

            3 -> {
                val transitionInfo = owner as androidx.fragment.app.DefaultSpecialEffectsController.TransitionInfo
                val operation = payload as SpecialEffectsController.Operation
                // The special effect is completed before logging, and the message string is only
                // built when verbose FragmentManager logging is enabled.
                transitionInfo.completeSpecialEffect()
                val msg = if (FragmentManager.isLoggingEnabled(Log.VERBOSE)) "Transition for operation $operation has completed" else null
                if (msg != null) Log.v("FragmentManager", msg)
            }

            5 -> {
                val tag = owner as String
                val error = payload as Violation
                // The violation is logged with its stack trace before it is rethrown, so the
                // record exists even if nothing catches the throw.
                val message = "Policy violation with PENALTY_DEATH in $tag"
                Log.e("FragmentStrictMode", message, error)
                throw error
            }

            6 -> {
                val queue = owner as androidx.lifecycle.h_2
                val runnable = payload as Runnable
                val accepted = queue.d.offer(runnable)
                // A refused runnable raises IllegalStateException instead of being dropped, and
                // queue.a() is only reached after the offer succeeded.
                if (!accepted) throw IllegalStateException("cannot enqueue any more runnables")
                queue.a()
            }

            7 -> {
                val profileInstaller = owner as ProfileInstallerInitializer
                val app = payload as Context
                // Handler.createAsync on API 28 and up gives a main-looper handler whose messages
                // are asynchronous and not held back by sync barriers; older releases get a plain
                // main-looper handler.
                val handler =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) Handler.createAsync(Looper.getMainLooper()) else Handler(
                        Looper.getMainLooper()
                    )
                val random = Random()
                // max(1000, 1) is 1000, so nextInt returns 0 to 999 and the delay falls between
                // 5000 and 5999 ms; a draw of 420, for example, posts the InstallRunnable after
                // 5420 ms.
                val randomValue = random.nextInt(Math.max(1000, 1))
                val delay = (randomValue + 5000).toLong()
                val runnable = InstallRunnable(app, 0)
                handler.postDelayed(runnable, delay)
            }

            8 -> {
                val client = owner as InvalidationClient
                val tableNames = payload as Array<String>
                val tracker = client.tracker
                // Every observer wrapper receives this copy rather than the caller's array.
                val tables = Arrays.copyOf(tableNames, tableNames.size)
                // Iteration holds the monitor of the observers map, so other code that locks the
                // same object cannot add or remove entries mid-loop.
                synchronized(tracker.observers) {
                    val iterator = tracker.observers.iterator() as EntryIterator
                    while (iterator.hasNext()) {
                        val entry = iterator.next() as Map.Entry<*, *>
                        val observer = entry.key as TableObserver
                        val wrapper = entry.value as ObserverWrapper
                        // A remote observer forwards changes to other instances, so a change that came
                        // from one is not sent back; every other observer hears of the tables it watches.
                        if (!observer.isRemote) wrapper.notifyByTableNames(tables)
                    }
                }
            }

            9 -> {
                // Same as kind 1 with the roles swapped: here owner is the task and payload is the
                // executor.
                val task = owner as Runnable
                val executor = payload as SerialExecutorImpl
                try {
                    task.run()
                } finally {
                    executor.scheduleNext()
                }
            }

            10 -> {
                val runner = owner as WorkerWrapper
                val future = payload as ListenableFuture<*>
                // The given future is cancelled, with interruption allowed, only when the runner's
                // result future is already cancelled; otherwise it is left untouched.
                if (runner.resultFuture.value is CancelledState) future.cancel(true)
            }

            11 -> {
                val limiter = owner as TimeLimiter
                // The token picks which started work the limiter's launcher stops.
                val token = payload as StartStopToken
                (limiter.launcher as WorkLauncher).stopWork(token, 3)
            }

            12 -> {
                val listeners = owner as List<ConstraintListener>
                val tracker = payload as ConstraintTracker
                // currentState is read anew for each listener rather than once before the loop.
                for (listener in listeners) {
                    listener.onConstraintChanged(tracker.currentState)
                }
            }

            13 -> {
                val task = owner as WorkForegroundRunnable
                val result = payload as SettableResult
                // While the task's future is not cancelled, result follows whatever future
                // getForegroundInfoAsync returns; once it is cancelled, result is cancelled as
                // well instead of being left incomplete.
                if (task.future.value !is CancelledState) {
                    result.setFuture(task.worker.getForegroundInfoAsync())
                } else {
                    result.cancel(true)
                }
            }

            14 -> {
                val worker = owner as ConstraintTrackingWorker
                val pending = payload as ListenableFuture<*>
                // The check and the completion happen together under the monitor of worker.b; when
                // worker.c is true the result is Result.retry() and pending is not used at all.
                synchronized(worker.b) {
                    if (worker.c) {
                        worker.d.set(androidx.work.ListenableWorker.Result.retry())
                    } else {
                        worker.d.setFuture(pending)
                    }
                    Unit
                }
            }

            15 -> {
                // Kinds 15 to 22 only unpack owner and payload and hand both to a static member of
                // the owner's type, or of ImageViewUtils for kind 21; a wrong argument type fails
                // at the cast.
                val activity = owner as AppLovinFullscreenActivity
                val milliseconds = payload as Long
                AppLovinFullscreenActivity.a(activity, milliseconds)
            }

            16 -> {
                val activity = owner as AppLovinFullscreenActivity
                val source = payload as h2_2
                AppLovinFullscreenActivity.b(activity, source)
            }

            17 -> {
                val adView = owner as com.applovin.impl.adview.a_2
                val ad = payload as AppLovinAd
                com.applovin.impl.adview.a_2.q(adView, ad)
            }

            18 -> {
                val adView = owner as com.applovin.impl.adview.a_2
                val webView = payload as WebView
                com.applovin.impl.adview.a_2.o(adView, webView)
            }

            19 -> {
                val adView = owner as com.applovin.impl.adview.a_2
                val event = payload as MotionEvent
                com.applovin.impl.adview.a_2.e(adView, event)
            }

            20 -> {
                val presenter = owner as com.applovin.impl.sdk.nativeAd.b_2
                val ad = payload as AppLovinNativeAdImpl
                com.applovin.impl.sdk.nativeAd.b_2.e(presenter, ad)
            }

            21 -> {
                val view = owner as ImageView
                val image = payload as Bitmap
                ImageViewUtils.c(view, image)
            }

            22 -> {
                val listener = owner as AppLovinAdapterAdViewListener
                val ad = payload as AppLovinAd
                AppLovinAdapterAdViewListener.a(listener, ad)
            }

            23 -> {
                val appOpenManager = owner as AppOpenManager
                val activity = payload as Activity?
                val ad = appOpenManager.appOpenAd
                // Nothing happens when no app-open ad is held or the activity reference is null.
                if (ad != null && activity != null) ad.show(activity)
            }

            24 -> {
                val nativeAdView = owner as NativeAdView
                val layout = payload as FrameLayout
                nativeAdView.removeView(layout)
            }

            25 -> {
                val host = owner as Fragment
                val adManager = payload as AdManager
                // Requires the fragment still attached and visible and an activity present;
                // initialized is then set even when no splash ad was requested, while
                // showAdOnResume runs only if one was.
                if (!host.isDetached && host.isVisible) {
                    val activity = host.activity
                    if (activity != null) {
                        adManager.initialized = true
                        if (adManager.splashRequested) adManager.showAdOnResume(activity)
                    }
                }
            }

            26 -> {
                val host = owner as Fragment
                val activity = payload as FragmentActivity
                try {
                    // The guide screen is skipped on API 28 only; every other release launches it.
                    if (Build.VERSION.SDK_INT != Build.VERSION_CODES.P) {
                        val context = activity.applicationContext
                        val activityClass = GuideInformationActivity::class.java
                        val intent = Intent(context, activityClass)
                        // NO_HISTORY keeps the guide activity off the back stack once the user
                        // leaves it, and EXCLUDE_FROM_RECENTS keeps it out of the recents list.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                        host.startActivity(intent)
                    }
                } catch (e: Exception) {
                    // Failures such as a fragment no longer attached, for which startActivity
                    // throws IllegalStateException, are printed and otherwise ignored.
                    e.printStackTrace()
                }
            }

            27 -> {
                val host = owner as ChooseCategoriesFragment
                val category = payload as Category
                // A null category name is logged as an empty string.
                val categoryName = category.categoryName ?: ""
                val pairs = arrayOf(Pair("params", categoryName))
                FragmentHelper.logEvent(host, "click_choose_item_category", mapOf(*pairs))
                val viewModel: AirHornViewModel = host.viewModel
                viewModel.selectedCategory.update(category)
                // A missing config value counts as false, so unless the flag is set the selection
                // pops back to the previous screen instead of navigating forward.
                val chooseCategory = ConfigFlags().getBoolean("config_choose_category") ?: false
                if (chooseCategory) {
                    FragmentHelper.navigate(host, R.id.hairClipperFragment, null)
                } else {
                    FragmentHelper.popBack(host)
                }
            }

            28 -> {
                val host = owner as SplashFragment
                val activity = payload as FragmentActivity
                // The request carries the splash fragment, a SplashCallback for it and the number
                // 28, and goes through the gateway bound to this activity.
                val callback = SplashCallback(host, 1)
                val gateway = ActivityGateway.forActivity(activity)
                val task = DispatchTask(activity, host, callback, 28)
                gateway.request(activity, task)
            }

            else -> {
                val host = owner as Activity
                val progressDialog = payload as ProgressDialog
                val message = host.getString(R.string.des_set_wallpaper)
                Toast.makeText(host, message, Toast.LENGTH_SHORT).show()
                // The dialog is dismissed only while showing and while the activity is neither
                // finishing nor destroyed, since dismissing a dialog whose window is gone can
                // throw.
                if (progressDialog.isShowing && !host.isFinishing && !host.isDestroyed) progressDialog.dismiss()
            }
        }
    }
}
