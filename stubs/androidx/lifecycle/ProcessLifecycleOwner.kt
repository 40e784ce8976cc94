// Stand-in for AndroidX ProcessLifecycleOwner (androidx.lifecycle:lifecycle-process): only the members this app calls.
package androidx.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper

/**
 * The lifecycle of the whole app process: ON_START when the first activity starts, ON_RESUME when
 * one resumes, and ON_PAUSE / ON_STOP 700 ms after the last one pauses / stops, as AndroidX does.
 */
class ProcessLifecycleOwner private constructor() : LifecycleOwner {
    private var registry = LifecycleRegistry(this)
    private var application: Application? = null
    private var startedCounter = 0
    private var resumedCounter = 0
    private var pauseSent = true
    private var stopSent = true
    private val handler by lazy { Handler(Looper.getMainLooper()) }
    private val delayedPauseRunnable = Runnable {
        dispatchPauseIfNeeded()
        dispatchStopIfNeeded()
    }

    override val lifecycle: Lifecycle
        get() = registry

    private fun attach(app: Application) {
        if (application === app) return
        // A new application (a new test) starts from a fresh lifecycle.
        application?.unregisterActivityLifecycleCallbacks(callbacks)
        handler.removeCallbacks(delayedPauseRunnable)
        application = app
        registry = LifecycleRegistry(this)
        startedCounter = 0
        resumedCounter = 0
        pauseSent = true
        stopSent = true
        registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
        app.registerActivityLifecycleCallbacks(callbacks)
    }

    private fun activityStarted() {
        startedCounter++
        if (startedCounter == 1 && stopSent) {
            registry.handleLifecycleEvent(Lifecycle.Event.ON_START)
            stopSent = false
        }
    }

    private fun activityResumed() {
        resumedCounter++
        if (resumedCounter == 1) {
            if (pauseSent) {
                registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
                pauseSent = false
            } else {
                handler.removeCallbacks(delayedPauseRunnable)
            }
        }
    }

    private fun activityPaused() {
        resumedCounter--
        if (resumedCounter == 0) handler.postDelayed(delayedPauseRunnable, TIMEOUT_MS)
    }

    private fun activityStopped() {
        startedCounter--
        dispatchStopIfNeeded()
    }

    private fun dispatchPauseIfNeeded() {
        if (resumedCounter == 0) {
            pauseSent = true
            registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        }
    }

    private fun dispatchStopIfNeeded() {
        if (startedCounter == 0 && pauseSent) {
            registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
            stopSent = true
        }
    }

    private val callbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) = activityStarted()
        override fun onActivityResumed(activity: Activity) = activityResumed()
        override fun onActivityPaused(activity: Activity) = activityPaused()
        override fun onActivityStopped(activity: Activity) = activityStopped()
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }

    companion object {
        private const val TIMEOUT_MS = 700L
        private val instance = ProcessLifecycleOwner()

        @JvmStatic
        fun get(): LifecycleOwner {
            // Unlike AndroidX, where a startup initializer attaches the owner once per process,
            // this stub attaches on every get() to whatever ActivityThread.currentApplication
            // returns, and a different application resets the lifecycle to CREATED.
            currentApplication()?.let { init(it) }
            return instance
        }

        /** Called by each ComponentActivity before its onCreate, as the startup initializer would. */
        internal fun init(application: Application) = instance.attach(application)

        private fun currentApplication(): Application? = try {
            Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Application?
        } catch (e: Exception) {
            null
        }
    }
}
