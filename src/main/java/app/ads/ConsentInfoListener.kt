/*
 * Turns a successful consent-information update into exactly one outcome on the result handler,
 * chosen by the reported consent status. A required status starts loading the consent form through
 * UserMessagingPlatform, with a success runner and an error runner that each get one of the
 * caller's AtomicBoolean flags. An obtained status ends in full acceptance, failure or partial
 * choices, based on AdsSession's checks and stored counts. The flags are created by the caller, so
 * their state outlives this listener.
 */
package app.ads

import android.app.Activity
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import consent.ResultConsentForm
import ads.ConsentResultHandler
import java.util.concurrent.atomic.AtomicBoolean

class ConsentInfoListener(
    val consentInformation: ConsentInformation,
    resultConsentForm: ConsentResultHandler,
    val helper: AdsSession,
    val activity: Activity,
    val personalized: Boolean,
    val isConsentSuccessCalled: AtomicBoolean,
    val isConsentErrorCalled: AtomicBoolean,
) : ConsentInformation.OnConsentInfoUpdateSuccessListener {
    /**
     * Stored as ResultConsentForm, so the handler passed in must also be a ResultConsentForm.
     */
    val resultConsentForm: ResultConsentForm = resultConsentForm
    val retried = false

    /**
     * The UMP SDK calls this after a consent-info update succeeds; nothing here handles a failed
     * update.
     */
    override fun onConsentInfoUpdateSuccess() {
        when (consentInformation.consentStatus) {
            // UNKNOWN is grouped with NOT_REQUIRED, so a status the SDK could not determine goes
            // on without showing any form.
            ConsentInformation.ConsentStatus.UNKNOWN,
            ConsentInformation.ConsentStatus.NOT_REQUIRED -> {
                resultConsentForm.onSkipped()
            }

            ConsentInformation.ConsentStatus.REQUIRED -> {
                AdsSession.prepareConsentForm(activity)
                // onMessageShown is reported as soon as loading starts, before the load succeeds
                // or fails.
                resultConsentForm.onMessageShown()
                // Each runner gets only its own flag: the success runner gets
                // isConsentSuccessCalled and the error runner gets isConsentErrorCalled.
                val loadedCallback = ConsentCallbackRunner(
                    isConsentSuccessCalled,
                    helper,
                    activity,
                    resultConsentForm,
                    personalized
                )
                val errorCallback = ConsentErrorCallbackRunner(
                    isConsentErrorCalled,
                    resultConsentForm
                )
                // A successful load goes to ConsentFormLoadListener, which holds both runners. A
                // load failure goes straight to the error runner, which is invoked with the
                // FormError.
                UserMessagingPlatform.loadConsentForm(
                    activity,
                    ConsentFormLoadListener(activity, errorCallback, loadedCallback),
                    UserMessagingPlatform.OnConsentFormLoadFailureListener { errorCallback(it) }
                )
            }

            ConsentInformation.ConsentStatus.OBTAINED -> {
                // An OBTAINED status alone does not decide the result; this AdsSession check
                // chooses between full acceptance and the count-based outcomes.
                if (AdsSession.canRequestAds(activity)) {
                    resultConsentForm.onAllAccepted(personalized)
                } else {
                    if (retried) {
                        AdsSession.prepareConsentForm(activity)
                        resultConsentForm.onMessageShown()
                        val loadedCallback = ConsentCallbackRunner(
                            isConsentSuccessCalled,
                            helper,
                            activity,
                            resultConsentForm,
                            personalized
                        )
                        val errorCallback = ConsentErrorCallbackRunner(
                            isConsentErrorCalled,
                            resultConsentForm
                        )
                        UserMessagingPlatform.loadConsentForm(
                            activity,
                            ConsentFormLoadListener(activity, errorCallback, loadedCallback),
                            UserMessagingPlatform.OnConsentFormLoadFailureListener { errorCallback(it) }
                        )
                    } else {
                        // Example: counts of 0 and 0 give onAllFailed, while counts of 2 and 0
                        // give onSomeOptionsSaved(2, 0). The counts are read again for the call,
                        // not cached.
                        if (AdsSession.getPrimaryCount(activity) == 0 && AdsSession.getSecondaryCount(activity) == 0) {
                            resultConsentForm.onAllFailed()
                        } else {
                            resultConsentForm.onSomeOptionsSaved(
                                AdsSession.getPrimaryCount(activity),
                                AdsSession.getSecondaryCount(activity)
                            )
                        }
                    }
                }
            }
        }
    }
}
