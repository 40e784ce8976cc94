/*
 * Passes a failed consent info update to ResultConsentForm.onFormError, at most once. The shared
 * error flag is cleared as it is read, so a later failure, or one arriving after the form handler
 * has already reported an error, reports nothing.
 */
package app.ads

import consent.ResultConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import java.util.concurrent.atomic.AtomicBoolean

class ConsentUpdateFailureListener(
    private val isConsentErrorCalled: AtomicBoolean,
    private val resultConsentForm: ResultConsentForm,
    private val errorMode: Int
) : ConsentInformation.OnConsentInfoUpdateFailureListener {

    override fun onConsentInfoUpdateFailure(error: FormError?) {
        when (errorMode) {
            0 -> {
                if (isConsentErrorCalled.getAndSet(false)) {
                    resultConsentForm.onFormError(error!!)
                }
            }
            else -> {
                if (isConsentErrorCalled.getAndSet(false)) {
                    resultConsentForm.onFormError(error!!)
                }
            }
        }
    }
}
