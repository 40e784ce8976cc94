package app.ads

import app.adcallback.AdLoadErrorListener

/**
 * One AdMob rewarded ad being loaded: its unit id and who hears of the result.
 */
class AdmobRewardedAd(val adUnitId: String) {
    var listener: AdLoadErrorListener? = null

    /**
     * unitId always returns adUnitId; both names read the same value.
     */
    val unitId: String
        get() = adUnitId
}
