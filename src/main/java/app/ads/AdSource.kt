package app.ads

/**
 * The network that served a native ad through AdMob mediation, told apart by the ad source ids of
 * the response (AdMob Network; Meta Audience Network bidding and waterfall).
 */
enum class AdSource(val primaryId: String, val secondaryId: String) {
    /**
     * ADMOB uses the same id in both slots, so either id matches it.
     */
    ADMOB("5450213213286189855", "5450213213286189855"),
    META("10568273599589928883", "11198165126854996598")
}
