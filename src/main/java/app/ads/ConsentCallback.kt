/*
 * Turns consent-form and ad-display results into analytics events, closes the loading screen and
 * runs the onDone continuation. Shown, dismissed and failed-to-show events close the activity
 * started with request code 1001, guarded by the shared LoadingScreenState flag. Every consent
 * outcome except onMessageShown runs onDone, which must be non-null on those paths.
 */
package app.ads

import android.app.Activity
import com.google.android.ump.FormError
import ads.interstitial.AdDismissListener
import consent.ResultConsentForm
import consent.LoadingScreenState
import analytics.EventLogger

class ConsentCallback(
    private val activity: Activity,
    private val onDone: Runnable?
) : ResultConsentForm, AdDismissListener {
    override fun onFormError(error: FormError) {
        onDone!!.run()
    }

    override fun onAdDismissed(network: AdNetwork) {
        // The loadingShown check ensures finishActivity(1001) is only requested once while the
        // loading screen is up.
        if (LoadingScreenState.loadingShown) {
            LoadingScreenState.loadingShown = false
            activity.finishActivity(1001)
        }
        // Unlike the consent outcomes, a null onDone is tolerated here.
        onDone?.run()
    }

    override fun onAllFailed() {
        EventLogger.logEvent(activity, "consent_all_failed")
        onDone!!.run()
    }

    override fun onAdFailedToShow(error: String?) {
        if (LoadingScreenState.loadingShown) {
            LoadingScreenState.loadingShown = false
            activity.finishActivity(1001)
        }
        onDone?.run()
    }

    /**
     * Does not run onDone; continuing is left to the dismiss or failure callback.
     */
    override fun onAdShowed(network: AdNetwork) {
        if (LoadingScreenState.loadingShown) {
            LoadingScreenState.loadingShown = false
            activity.finishActivity(1001)
        }
    }

    override fun onSomeOptionsSaved(purposeAmount: Int, vendorsAmount: Int) {
        EventLogger.logEvent(activity, "consent_some_options", hashMapOf("purpose_amout" to purposeAmount.toString(), "vendors_amout" to vendorsAmount.toString()))
        onDone!!.run()
    }

    override fun onAllAccepted(allAccepted: Boolean) {
        // The success event is logged only when allAccepted is false; true logs nothing before
        // onDone runs.
        if (!allAccepted) {
            EventLogger.logEvent(activity, "consent_all_success")
        }
        onDone!!.run()
    }

    override fun onSkipped() {
        onDone!!.run()
    }

    override fun onMessageShown() {
        EventLogger.logEvent(activity, "cmp_message_show")
    }
}
