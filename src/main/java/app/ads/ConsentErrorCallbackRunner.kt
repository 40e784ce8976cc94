package app.ads

import com.google.android.ump.FormError
import consent.ConsentForm2
import java.util.concurrent.atomic.AtomicBoolean

class ConsentErrorCallbackRunner(
    private val isConsentErrorCalled: AtomicBoolean,
    private val resultConsentForm: ConsentForm2
) : (FormError) -> Unit {
    override fun invoke(e: FormError) {
        // Only the first error is forwarded while the flag is set; getAndSet clears it atomically.
        if (isConsentErrorCalled.getAndSet(false)) {
            resultConsentForm.onFormError(e)
        }
    }
}
