/*
 * Adapts the consent form's dismissal to two plain callbacks: a non-null FormError goes to the
 * error lambda, a null one to the success lambda.
 */
package app.ads

import com.google.android.ump.ConsentForm
import com.google.android.ump.FormError

class ConsentFormDismissListener(
    private val onSuccessListener: () -> Unit,
    private val onErrorListener: (formError: FormError) -> Unit
) : ConsentForm.OnConsentFormDismissedListener {

    override fun onConsentFormDismissed(error: FormError?) {
        if (error != null) {
            onErrorListener(error)
        } else {
            onSuccessListener()
        }
    }
}
