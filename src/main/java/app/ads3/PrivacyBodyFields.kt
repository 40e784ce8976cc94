/*
 * Carries nullable privacy and consent values for a request body: OpenRTB consent, GDPR and COPPA
 * flags, an allowed-standards list, a JSON privacy list, and TCF and GPP strings.
 */
package app.ads3

import org.json.JSONObject

internal data class PrivacyBodyFields(
    val openRtbConsent: Int?,
    val whitelistedPrivacyStandardsList: List<String>?,
    val openRtbGdpr: Int?,
    val openRtbCoppa: Int?,
    val privacyListAsJson: JSONObject?,
    val piDataUseConsent: String?,
    val tcfString: String?,
    val gppString: String?,
    val gppSid: String?
) {
    /**
     * Prints every field as name=value in declaration order, null fields included.
     */
    override fun toString() = buildString {
        append("PrivacyBodyFields(")
        append("openRtbConsent=$openRtbConsent")
        append(", whitelistedPrivacyStandardsList=$whitelistedPrivacyStandardsList")
        append(", openRtbGdpr=$openRtbGdpr")
        append(", openRtbCoppa=$openRtbCoppa")
        append(", privacyListAsJson=$privacyListAsJson")
        append(", piDataUseConsent=$piDataUseConsent")
        append(", tcfString=$tcfString")
        append(", gppString=$gppString")
        append(", gppSid=$gppSid")
        append(")")
    }

}
