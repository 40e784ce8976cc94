/*
 * Reacts to each outcome of a consent form shown from SettingFragment. It logs analytics events
 * for the form being shown, total failure, partial choices and full acceptance. Most outcomes then
 * call the fragment's requestConsent again.
 */
package app.fragment.callback

import com.jalviren.screen.funny.pranks.ui.fragment.SettingFragment
import com.google.android.ump.FormError
import consent.ResultConsentForm
import extensions.FragmentHelper
import extensions.gone

class SettingConsentListener(
    private val fragment: SettingFragment
) : ResultConsentForm {

    override fun onMessageShown() {
        FragmentHelper.logEvent(fragment, "cmp_dialog_show", null)
    }

    override fun onAllFailed() {
        FragmentHelper.logEvent(fragment, "consent_all_failed", null)
        fragment.requestConsent()
    }

    /**
     * Form errors are not logged; they only lead to another requestConsent call.
     */
    override fun onFormError(error: FormError) {
        fragment.requestConsent()
    }

    override fun onSomeOptionsSaved(purposes: Int, vendors: Int) {
        FragmentHelper.logEvent(
            fragment, "consent_some_option", hashMapOf(
                "purpose_amount" to purposes.toString(),
                "vendors_amount" to vendors.toString()
            )
        )
        fragment.requestConsent()
    }

    /**
     * With isLoading true, only the loading view is hidden and nothing is logged or requested;
     * with false, success is logged and requestConsent follows, as in the other outcomes.
     */
    override fun onAllAccepted(isLoading: Boolean) {
        if (isLoading) {
            fragment.loadingView.gone()
        } else {
            FragmentHelper.logEvent(fragment, "consent_all_success", null)
            fragment.requestConsent()
        }
    }

    override fun onSkipped() {
        fragment.requestConsent()
    }
}
