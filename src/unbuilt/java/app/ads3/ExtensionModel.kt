/*
 * Immutable ad-extension data holder; every field has a default (empty string, empty list, zero or
 * UNKNOWN), so an instance can be built from partial data.
 */
package app.ads3

data class ExtensionModel(
        val impressionid: String = "",
        val crtype: String = "",
        val adId: String = "",
        val cgn: String = "",
        val template: String = "",
        val videoUrl: String = "",
        val imptrackers: List<String> = listOf(),
        val params: String = "",
        val clkp: Int = 0,
        val baseUrl: String = "https://live.chartboost.com",
        val infoIcon: InfoIcon = InfoIcon(),
        val renderEngine: RenderEngine = RenderEngine.UNKNOWN,
        val scripts: List<String> = listOf())
