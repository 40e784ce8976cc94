package app.ads

import android.app.Activity
import android.content.Context
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import consent.ResultConsentForm

/**
 * The app's consent state: the UMP status and the TCF strings the consent form stored.
 */
class AdsSession {

    /** The UMP consent status (ConsentInformation.ConsentStatus). */
    fun getConsentStatus(activity: Activity): Int =
        UserMessagingPlatform.getConsentInformation(activity).consentStatus

    /** Before the privacy options form shows again from the settings. */
    fun prepareForm(activity: Activity) {
        // Same as the companion's prepareConsentForm: it only marks the message as shown.
        prepareConsentForm(activity)
    }

    /** Reads what the user chose in the form and reports it. */
    fun onConsentFlowCompleted(activity: Activity, resultConsentForm: ResultConsentForm, consentRequired: Boolean) {
        ConsentUtils.handleConsent(activity, resultConsentForm, consentRequired)
    }

    companion object {
        /** The consent message is asked once: a shown form marks it. */
        fun prepareConsentForm(activity: Activity) {
            ConsentUtils.markConsentMessageShown(activity)
        }

        /** Ads may be requested when the stored TCF strings give Google what it needs. */
        fun canRequestAds(activity: Activity): Boolean = ConsentUtils.hasRequiredConsent(activity)

        /**
         * Primary is the purpose consent count and secondary the vendor consent count.
         */
        fun getPrimaryCount(context: Context): Int = ConsentUtils.purposeConsentCount(context)

        fun getSecondaryCount(context: Context): Int = ConsentUtils.vendorConsentCount(context)

        /**
         * Each call reads the UMP status anew. OBTAINED and REQUIRED are checked separately, so
         * NOT_REQUIRED or UNKNOWN makes both checks false.
         */
        fun isConsentObtained(context: Context): Boolean =
            UserMessagingPlatform.getConsentInformation(context).consentStatus == ConsentInformation.ConsentStatus.OBTAINED

        fun isConsentRequired(context: Context): Boolean =
            UserMessagingPlatform.getConsentInformation(context).consentStatus == ConsentInformation.ConsentStatus.REQUIRED
    }
}
