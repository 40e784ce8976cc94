/*
 * Receives the consent form's outcome callbacks and turns each one into an analytics event
 * followed by finish, which marks the consent message as asked and then runs onFinished.
 * onMessageShown only logs and does not finish. onSkipped finishes without logging any event.
 */
package ads

import android.app.Activity
import analytics.EventLogger
import app.ads.ConsentUtils
import com.google.android.ump.FormError
import consent.ResultConsentForm

/**
 * Ends the consent flow of the start: whatever the outcome, it is logged and the start goes on
 * (onFinished), with the consent message marked as asked.
 */
class ConsentResultHandler(
    private val activity: Activity,
    private val onFinished: Runnable
) : ResultConsentForm {

    override fun onMessageShown() {
        EventLogger.logEvent(activity, "cmp_message_show")
    }

    override fun onAllAccepted(allAccepted: Boolean) {
        EventLogger.logEvent(activity, "consent_all_success")
        finish()
    }

    override fun onSkipped() {
        finish()
    }

    /**
     * Both counts are logged as strings in the event parameters.
     */
    override fun onSomeOptionsSaved(purposeAmount: Int, vendorsAmount: Int) {
        EventLogger.logEvent(
            activity, "consent_some_options",
            hashMapOf("purpose_amount" to purposeAmount.toString(), "vendors_amount" to vendorsAmount.toString())
        )
        finish()
    }

    override fun onAllFailed() {
        EventLogger.logEvent(activity, "consent_all_failed")
        finish()
    }

    override fun onFormError(error: FormError) {
        // A null error message is logged as "".
        EventLogger.logEvent(activity, "consent_error", hashMapOf("message" to (error.message ?: "")))
        finish()
    }

    /**
     * The mark is written before onFinished runs, so the next step of the start already finds it
     * set.
     */
    private fun finish() {
        ConsentUtils.markConsentMessageShown(activity)
        onFinished.run()
    }
}
