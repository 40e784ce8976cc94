package app.ads

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.util.Log
import ads.AdConfigStore
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError

class AdPolicy(
    private val application: Application
) : Application.ActivityLifecycleCallbacks {

    /**
     * Both collections are keyed by ad unit id and are cleared together when the launcher activity
     * is destroyed (not recreated).
     */
    private val failureCounts = mutableMapOf<String, Int>()
    private val blockedUnitIds = mutableSetOf<String>()

    companion object {
        @SuppressLint("StaticFieldLeak") internal var instance: AdPolicy? = null
    }

    init {
        application.registerActivityLifecycleCallbacks(this)
    }

    /**
     * Records a failed ad load and blocks the ad unit once it reaches the max allowed failures.
     */
    fun recordFailedLoad(unitId: String, error: LoadAdError) {
        // only these load error codes count towards blocking
        if (error.code == AdRequest.ERROR_CODE_NO_FILL || error.code == AdRequest.ERROR_CODE_INVALID_REQUEST) {
            val failures = failureCounts.getOrDefault(unitId, 0) + 1
            failureCounts[unitId] = failures
            val configStore = AdConfigStore.getInstance(application)
            // A missing config or maxFailures gives -1, which turns blocking off while failures
            // keep counting. With maxFailures 3, the third counted failure blocks the unit.
            val maxFailures = configStore.getConfig()?.settings?.attemptLoadLimit ?: -1
            if (maxFailures != -1 && failures >= maxFailures) {
                // add returns false for a unit that is already blocked, so this logs once per
                // unit.
                if (blockedUnitIds.add(unitId)) {
                    Log.d("TAGZ::", "AdMobUnitIdBlocker add $unitId to blockedUnitIds size ${blockedUnitIds.size}")
                }
            }
        }
    }

    /**
     * Checks if a given ad unit ID is currently blocked.
     */
    fun isBlocked(unitId: String): Boolean {
        if (unitId.isEmpty()) return false
        return blockedUnitIds.contains(unitId)
    }

    // --- Activity Lifecycle Callbacks to manage the blocker's state ---
    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        // The destruction of the activity started from the launcher (MAIN plus LAUNCHER), other than
        // for a configuration change, counts as the app closing and resets every count and block.
        val isAppClosed = !activity.isChangingConfigurations && activity.intent.run {
            action == Intent.ACTION_MAIN && categories?.contains(Intent.CATEGORY_LAUNCHER) == true
        }
        if (isAppClosed) {
            blockedUnitIds.clear()
            failureCounts.clear()
            Log.d("TAGZ::", "AdMobUnitIdBlocker reset")
        }
    }
}
