package app.ads

import android.app.Activity
import com.google.android.ump.ConsentForm
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform

/**
 * Shows the consent form as soon as it has loaded; its dismissal goes to onDismissed, or to onError
 * when the form reports an error.
 */
class ConsentFormLoadListener(
    private val activity: Activity,
    private val onError: (FormError) -> Unit,
    private val onDismissed: () -> Unit
) : UserMessagingPlatform.OnConsentFormLoadSuccessListener {
    override fun onConsentFormLoadSuccess(form: ConsentForm) {
        // A new dismiss listener is made for each show and carries both callbacks, so this form's
        // outcome reaches onDismissed or onError.
        form.show(activity, ConsentFormDismissListener(onDismissed, onError))
    }
}
