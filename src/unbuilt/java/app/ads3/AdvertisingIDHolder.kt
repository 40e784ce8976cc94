/*
 * Pairs an advertising-ID state with an ID string that may be null.
 */
package app.ads3

data class AdvertisingIDHolder(
    val advertisingIDState: AdvertisingIDState,
    val advertisingID: String?
)
