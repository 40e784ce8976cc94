/*
 * Routes the privacy options form's dismissal: an error goes to ResultConsentForm.onFormError and
 * a clean dismissal goes to AdsSession.onConsentFlowCompleted, each only while its shared flag is
 * still set.
 */
package app.ads

import android.app.Activity
import consent.ResultConsentForm
import com.google.android.ump.ConsentForm
import com.google.android.ump.FormError
import java.util.concurrent.atomic.AtomicBoolean

class ConsentFormResultHandler(
    private val isConsentErrorCalled: AtomicBoolean,
    private val resultConsentForm: ResultConsentForm,
    private val isConsentSuccessCalled: AtomicBoolean,
    private val owner: AdsSession,
    private val activity: Activity,
    private val consentRequired: Boolean
) : ConsentForm.OnConsentFormDismissedListener {

    override fun onConsentFormDismissed(formError: FormError?) {
        if (formError != null) {
            // getAndSet(false) reads and clears the flag in one step, so each outcome fires at
            // most once across every listener holding the same flag.
            if (isConsentErrorCalled.getAndSet(false)) {
                resultConsentForm.onFormError(formError)
            }
        } else if (isConsentSuccessCalled.getAndSet(false)) {
            owner.onConsentFlowCompleted(activity, resultConsentForm, consentRequired)
        }
    }
}
