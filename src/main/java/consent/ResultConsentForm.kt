package consent

import com.google.android.ump.FormError

/**
 * The outcome of the consent (UMP) flow as the app reports it: the message was shown, consent was
 * given to everything, the form was not needed, only some purposes / vendors were accepted,
 * nothing was accepted, or the form failed.
 */
interface ResultConsentForm {
    fun onMessageShown()

    fun onAllAccepted(allAccepted: Boolean)

    fun onSkipped()

    /**
     * The two counts come from the caller, and nothing here ties them to any range.
     */
    fun onSomeOptionsSaved(purposeAmount: Int, vendorsAmount: Int)

    fun onAllFailed()

    /**
     * Carries the UMP FormError, so the listener can read the failure's code and message.
     */
    fun onFormError(error: FormError)
}
