/*
 * Creates events that are always sent to Event with HIGH priority. The first constructor passes 3
 * with no metric. The second passes 2 with a trackAd metric that defaults to a new Metric.
 */
package app.ads3

import privacy.ConsentData

class HighPriorityAdEvent : Event {
    constructor(
        name: EnumValue,
        message: String,
        adType: String = "",
        location: String = "",
        consentData: ConsentData? = null
    ) : super(name, message, adType, location, consentData, 3, null, EventPriority.HIGH, 1984)

    constructor(
        name: EnumValue,
        message: String,
        adType: String = "",
        location: String = "",
        consentData: ConsentData? = null,
        trackAd: Metric = Metric()
    ) : super(name, message, adType, location, consentData, 2, trackAd, EventPriority.HIGH, 1920)
}
