package ads.interstitial

import android.app.Activity
import android.content.Intent
import com.pelvalix.LoadingActivity
import consent.LoadingScreenState

/**
 * The "loading ad" screen shown while a full-screen ad is still loading: LoadingActivity, started
 * with request code 1001 so that the ad callbacks can close it.
 */
object LoadingAdDialog {
    fun show(activity: Activity) {
        // The flag is set before starting the activity, so a second call made before it appears
        // does not open another.
        if (!LoadingScreenState.loadingShown) {
            LoadingScreenState.loadingShown = true
            // The request code must match the one InterstitialAdCallback passes to finishActivity.
            activity.startActivityForResult(Intent(activity, LoadingActivity::class.java), 1001)
        }
    }
}
