package ads.interstitial

import android.app.Activity

/**
 * Shows the first ready item of a placement (the readiness was checked by the caller). Mode 0 is
 * the normal priority show, mode 1 the direct show that also forces the item.
 */
internal suspend fun executeShow(
    activity: Activity,
    items: List<String>,
    manager: InterstitialManager,
    task: Runnable,
    placementKey: String,
    mode: Int
) {
    // Only mode 1 sets the forcing flag; every other mode value is shown as a normal priority
    // show.
    showInterstitialCoroutine(
        manager,
        activity,
        items,
        false,
        0L,
        task,
        placementKey,
        mode == 1
    )
}
