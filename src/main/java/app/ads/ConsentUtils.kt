/*
 * Reads IAB TCF strings from the preferences, in which each character is '0' or '1' for the
 * purpose or vendor numbered by its position. handleConsent combines hasRequiredConsent with the
 * two counters to choose one of three ResultConsentForm outcomes.
 */
package app.ads

import android.app.Activity
import android.content.Context
import consent.ResultConsentForm
import util.prefs

object ConsentUtils {

    fun hasRequiredConsent(activity: Activity): Boolean {
        val hasPurposes123 =
            activity.prefs.getString("IABTCF_PurposeConsents", "") ?: ""
        val hasVendor755 =
            activity.prefs.getString("IABTCF_VendorConsents", "") ?: ""
        val hasVendor755Legitimate =
            activity.prefs.getString("IABTCF_VendorLegitimateInterests", "") ?: ""
        val hasPurposes279 =
            activity.prefs.getString("IABTCF_PurposeLegitimateInterests", "") ?: ""

        val isVendor755Consent = isConsentBitSet(
            755, hasVendor755
        ) //checks if there is consent for Vendor ID: 755 (in our case - Google)
        val isVendor755Legitimate = isConsentBitSet(
            755, hasVendor755Legitimate
        ) //checks if there is legitimate interest for Vendor ID: 755 (in our case - Google)
        val isGoogleRes = arrayOf(1, 3, 4).all {
            isConsentBitSet(
                it, hasPurposes123
            )
        } //checks if there all purpose consents: 1, 3, 4
        // Because && binds before ||, each of purposes 2, 7, 9 and 10 passes either through
        // legitimate interest together with vendor legitimate interest, or through consent
        // together with vendor consent.
        val isPurposes279 = arrayOf(2, 7, 9, 10).all {
            isConsentBitSet(
                it, hasPurposes279
            ) && isVendor755Legitimate || isConsentBitSet(
                it, hasPurposes123
            ) && isVendor755Consent
        } //checks if there are all purposes legitimate interest or consent: 2, 7, 9, 10

        // Missing preferences read as empty strings, so every bit check fails and the result is
        // false.
        if (isGoogleRes && isVendor755Consent && isPurposes279) {
            return true
        }
        return false
    }

    fun handleConsent(
        activity: Activity, resultConsentForm: ResultConsentForm, forceShow: Boolean
    ) {
        if (hasRequiredConsent(activity)) {
            resultConsentForm.onAllAccepted(forceShow)
        } else if (purposeConsentCount(activity) == 0 && vendorConsentCount(activity) == 0) {
            resultConsentForm.onAllFailed()
        } else {
            resultConsentForm.onSomeOptionsSaved(
                purposeConsentCount(activity), vendorConsentCount(activity)
            )
        }
    }

    fun purposeConsentCount(context: Context): Int {
        // Counts the characters other than '0': "10110" gives 3, and a missing key defaults to "0"
        // and gives 0.
        return context.prefs.getString("IABTCF_PurposeConsents", "0")?.replace("0", "")?.length
            ?: 0
    }

    fun vendorConsentCount(context: Context): Int {
        return context.prefs.getString("IABTCF_VendorConsents", "0")?.replace("0", "")?.length
            ?: 0
    }

    fun isConsentBitSet(bit: Int, value: String): Boolean {
        // Positions are 1-based: bit 3 of "1011" reads index 2, which is '1', so the result is
        // true. A string shorter than bit gives false.
        return value.length >= bit && value[bit - 1] == '1'
    }

    fun markConsentMessageShown(context: Activity){
        context.prefs
            .edit()
            .putBoolean("is_show_consent_msg_before", true)
            .apply()
    }
}
