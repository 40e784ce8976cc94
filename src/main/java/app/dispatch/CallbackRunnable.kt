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
import androidx.appcompat.widget.ConfigFlags
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.s1_2
import androidx.profileinstaller.ProfileInstallerInitializer
import androidx.work.impl.workers.ConstraintTrackingWorker
import app.ads4.AppOpenManager
import com.google.common.util.concurrent.ListenableFuture as ObservableFuture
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
import constraints.ConstraintListener
import executor.SerialExecutor
import extensions.FragmentHelper as FragmentExtensions
import foreground.ForegroundTask
import futures.CancelledState
import futures.SettableResult
import java.util.Arrays
import java.util.Random
import profile.InstallRunnable
import room.ActivityGateway
import room.InvalidationClient
import room.ObserverWrapper
import room.TableObserver
import strictmode.Violation
import app.runtime.DispatchTask
import timeout.TimeLimiter
import trackers.ConstraintTracker
import viewmodel.AirHornViewModel as CategoryViewModel
import work.WorkLauncher
import work.WorkToken
import work.WorkerRunner

/**
 * Runnable that performs one of several deferred actions, chosen by [kind],
 * on [owner] with [payload].
 */
@Suppress("UNCHECKED_CAST")
class CallbackRunnable : Runnable {
    val kind: Int
    val owner: Any?
    val payload: Any?

    constructor(kind: Int, owner: Any?, payload: Any?) : super() {
        this.kind = kind
        this.owner = owner
        this.payload = payload
    }

    override fun run() {
        // Kind 4 has no branch and so falls to the else branch, which casts to Activity and
        // ProgressDialog.
        when (kind) {
            0 -> {
                val activity = owner as ComponentActivity
                val callback = payload as OnBackPressedDispatcher
                ComponentActivity.`_access$addObserverForBackInvoker`(activity, callback)
            }

            1 -> {
                val loader = owner as SerialExecutor
                val task = payload as Runnable
                // scheduleNext runs in finally so the serial queue keeps advancing even when the
                // task throws; the exception still propagates.
                val w = try {
                    task.run()
                } finally {
                    loader.scheduleNext()
                }
            }

            2 -> {
                val item = owner as ResourcesCompat.FontCallback
                val callback = payload as Typeface
                item.onFontRetrieved(callback)
            }

            3 -> {
                val dispatcher = owner as androidx.fragment.app.h_2
                val info = payload as s1_2
                val callback = dispatcher.a()
                // The message is built only when FragmentManager verbose logging is on.
                val msg = if (FragmentManager.isLoggingEnabled(2)) "Transition for operation $info has completed" else null
                if (msg != null) Log.v("FragmentManager", msg)
            }

            5 -> {
                val tag = owner as String
                val error = payload as Violation
                val message = "Policy violation with PENALTY_DEATH in $tag"
                Log.e("FragmentStrictMode", message, error)
                // Rethrowing after logging is what enforces the death penalty for the violation.
                throw error
            }

            6 -> {
                val dispatcher = owner as androidx.lifecycle.h_2
                val action = payload as Runnable
                // A full queue throws rather than dropping the runnable silently.
                val accepted = dispatcher.d.offer(action)
                if (!accepted) throw IllegalStateException("cannot enqueue any more runnables")
                dispatcher.a()
            }

            7 -> {
                val profileInstaller = owner as ProfileInstallerInitializer
                val app = payload as Context
                // From API 28 an asynchronous main-thread handler is used; earlier versions fall
                // back to a plain one.
                val requiredApi =
                    if (Build.VERSION.SDK_INT >= 28) Handler.createAsync(Looper.getMainLooper()) else Handler(
                        Looper.getMainLooper()
                    )
                val random = Random()
                // Math.max(1000, 1) is 1000, so the delay lands between 5000 and 5999 ms, e.g.
                // 5000 + 437 = 5437.
                val randomValue = random.nextInt(Math.max(1000, 1))
                val delay = (randomValue + 5000).toLong()
                val runnable = InstallRunnable(app, 0)
                requiredApi.postDelayed(runnable, delay)
            }

            8 -> {
                val event = owner as InvalidationClient
                val permissions = payload as Array<String>
                val tracker = event.tracker
                // The table names are copied so later changes to the caller's array do not affect
                // this pass.
                val tables = Arrays.copyOf(permissions, permissions.size)
                // The observer map is locked while iterated so concurrent adds or removes cannot
                // corrupt the walk.
                synchronized(tracker.observers) {
                    val iterator = tracker.observers.iterator() as EntryIterator
                    while (iterator.hasNext()) {
                        val entry = iterator.next() as Map.Entry<*, *>
                        val key = entry.key as TableObserver
                        val value = entry.value as ObserverWrapper
                        // A remote observer forwards changes to other instances, so a change that came
                        // from one is not sent back; every other observer hears of the tables it watches.
                        if (!key.isRemote) value.notifyByTableNames(tables)
                    }
                }
            }

            9 -> {
                // Same as kind 1 with owner and payload swapped: task first, executor second.
                val task = owner as Runnable
                val loader = payload as SerialExecutor
                val w = try {
                    task.run()
                } finally {
                    loader.scheduleNext()
                }
            }

            10 -> {
                val dispatcher = owner as WorkerRunner
                val process = payload as ObservableFuture<*>
                // The inner future is cancelled only if the worker result was already cancelled;
                // otherwise nothing happens.
                if (dispatcher.resultFuture.value is CancelledState) process.cancel(true)
            }

            11 -> {
                val record = owner as TimeLimiter
                val operation = payload as WorkToken
                (record.launcher as WorkLauncher).stopWork(operation, 3)
            }

            12 -> {
                val listeners = owner as List<ConstraintListener>
                val request = payload as ConstraintTracker
                // Every listener receives the same state read from the tracker, once per listener.
                for (listener in listeners) {
                    listener.onConstraintChanged(request.currentState)
                }
            }

            13 -> {
                val assistant = owner as ForegroundTask
                val operation = payload as SettableResult
                val wrapper = assistant.future
                val future = wrapper.value
                // A cancelled outer future cancels the result instead of starting foreground info
                // retrieval.
                if (future !is CancelledState) {
                    operation.setFuture(assistant.worker.getForegroundInfoAsync())
                } else {
                    operation.cancel(true)
                }
            }

            14 -> {
                val worker = owner as ConstraintTrackingWorker
                val pending = payload as ObservableFuture<*>
                val block = worker.b
                // Holding the worker lock keeps the check of c and the choice of result in one
                // step.
                synchronized(block) {
                    if (worker.c) {
                        worker.d.set(androidx.work.ListenableWorker.Result.retry())
                    } else {
                        worker.d.setFuture(pending)
                    }
                    Unit
                }
            }

            15 -> {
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
                val controller = owner as AppOpenManager
                val source = payload as Activity?
                val real = controller.appOpenAd
                if (real != null && source != null) real.show(source)
            }

            24 -> {
                val container = owner as NativeAdView
                val layout = payload as FrameLayout
                container.removeView(layout)
            }

            25 -> {
                val host = owner as Fragment
                val listener = payload as AdManager
                // The controller becomes ready only while the fragment is attached, visible and
                // has an activity; it shows at once only if a show was already requested.
                if (!host.isDetached && host.isVisible) {
                    val source = host.activity
                    if (source != null) {
                        listener.initialized = true
                        if (listener.splashRequested) listener.showAdOnResume(source)
                    }
                }
            }

            26 -> {
                val host = owner as Fragment
                val source = payload as FragmentActivity
                try {
                    // On API 28 exactly the guide screen is not started.
                    if (Build.VERSION.SDK_INT != 28) {
                        val context = source.applicationContext
                        val kClass = GuideInformationActivity::class.java
                        val intent = Intent(context, kClass)
                        // The two flags are FLAG_ACTIVITY_NO_HISTORY and
                        // FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS.
                        intent.addFlags(1073741824)
                        intent.addFlags(8388608)
                        host.startActivity(intent)
                    }
                } catch (e: Exception) {
                    // Launch failures are printed and swallowed so the caller keeps running.
                    e.printStackTrace()
                }
            }

            27 -> {
                val host = owner as ChooseCategoriesFragment
                val item = payload as Category
                val entry = item.categoryName
                // A null category name is logged as an empty string.
                val accepted = entry ?: ""
                val pairs = arrayOf(Pair("params", accepted))
                FragmentExtensions.logEvent(host, "click_choose_item_category", mapOf(*pairs))
                val flow = host.viewModel
                val value = flow as CategoryViewModel
                value.selectedCategory.update(item)
                val fabric = ConfigFlags(14)
                val result = fabric.getBoolean("config_choose_category") as Boolean?
                val predicate = result ?: false
                if (predicate) {
                    FragmentExtensions.navigate(host, R.id.hairClipperFragment, null)
                } else {
                    FragmentExtensions.popBack(host)
                }
            }

            28 -> {
                val host = owner as SplashFragment
                val source = payload as FragmentActivity
                val method = SplashCallback(host, 1)
                val campaign = ActivityGateway.forActivity(source)
                val observer = DispatchTask(source, host, method, 28)
                campaign.request(source, observer)
            }

            else -> {
                val host = owner as Activity
                val positive = payload as ProgressDialog
                val message = host.getString(R.string.des_set_wallpaper)
                Toast.makeText(host, message, Toast.LENGTH_SHORT).show()
                val listener = positive.isShowing
                val source = host.isFinishing
                // Dismissing only when the dialog shows and the activity is neither finishing nor
                // destroyed avoids a window leak or a crash on a dead activity.
                if (listener && !source && !host.isDestroyed) positive.dismiss()
            }
        }
    }
}
