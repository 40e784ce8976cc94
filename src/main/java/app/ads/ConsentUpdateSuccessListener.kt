/*
 * Runs after consent information has been refreshed. When showPrivacyForm is set, it prepares the
 * session's form, tells ResultConsentForm that a message is showing, and then shows the privacy
 * options form. A ConsentFormResultHandler sharing the same error and success flags receives the
 * dismissal and finishes the flow. When showPrivacyForm is false, nothing happens.
 */
package app.ads

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import consent.ResultConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import java.util.concurrent.atomic.AtomicBoolean

class ConsentUpdateSuccessListener(
    private val showPrivacyForm: Boolean,
    private val owner: AdsSession,
    activity: FragmentActivity,
    resultConsentForm: ResultConsentForm,
    private val isConsentErrorCalled: AtomicBoolean,
    private val isConsentSuccessCalled: AtomicBoolean,
    private val consentRequired: Boolean
) : ConsentInformation.OnConsentInfoUpdateSuccessListener {

    /**
     * Stored as a plain Activity; only the constructor requires a FragmentActivity.
     */
    private val activity: Activity = activity
    private val resultConsentForm: ResultConsentForm = resultConsentForm

    override fun onConsentInfoUpdateSuccess() {
        if (showPrivacyForm) {
            owner.prepareForm(activity)
            resultConsentForm.onMessageShown()
            val handler = ConsentFormResultHandler(
                isConsentErrorCalled,
                resultConsentForm,
                isConsentSuccessCalled,
                owner,
                activity,
                consentRequired
            )
            UserMessagingPlatform.showPrivacyOptionsForm(activity, handler)
        }
    }
}
