/*
 * Runs ConsentUtils.handleConsent at most once per arming of the shared flag. getAndSet(false)
 * lets only the first call after the flag becomes true through, even with concurrent calls.
 */
package app.ads

import android.app.Activity
import consent.ResultConsentForm
import java.util.concurrent.atomic.AtomicBoolean

class ConsentCallbackRunner(
    private val isConsentSuccessCalled: AtomicBoolean,
    private val consentHelper: AdsSession,
    private val activity: Activity,
    private val resultConsentForm: ResultConsentForm,
    private val forceShow: Boolean
) : () -> Unit {
    override fun invoke() {
        if (isConsentSuccessCalled.getAndSet(false)) {
            ConsentUtils.handleConsent(activity, resultConsentForm, forceShow)
        }
    }
}
