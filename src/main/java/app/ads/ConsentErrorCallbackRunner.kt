/*
 * Passes a form error to the result listener only while the shared flag is still true. getAndSet
 * clears the flag atomically, so later errors are dropped.
 */
package app.ads

import com.google.android.ump.FormError
import consent.ResultConsentForm
import java.util.concurrent.atomic.AtomicBoolean

class ConsentErrorCallbackRunner(
    private val isConsentErrorCalled: AtomicBoolean,
    private val resultConsentForm: ResultConsentForm
) : (FormError) -> Unit {
    override fun invoke(e: FormError) {
        if (isConsentErrorCalled.getAndSet(false)) {
            resultConsentForm.onFormError(e)
        }
    }
}
