/*
 * Holds the test device ids passed in, plus fixed values for the default ads asset name, the debug
 * flag and analytics keys.
 */
package ads

class Configuration(
        val testDeviceIds: List<String>
) {
    val defaultAds = "app_broken.json"
    val isDebug = false
    val appsflyerKey: String? = "YOUR_APPSFLYER_DEV_KEY"
    val appmetricaNetwork: String? = null

    /**
     * Every field except testDeviceIds is the same constant in each instance, so in practice only
     * that list decides equality. hashCode mixes the same five fields with the 31 multiplier, so
     * equal objects hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Configuration) return false
        if (defaultAds != other.defaultAds) return false
        if (isDebug != other.isDebug) return false
        if (testDeviceIds != other.testDeviceIds) return false
        if (appsflyerKey != other.appsflyerKey) return false
        if (appmetricaNetwork != other.appmetricaNetwork) return false
        return true
    }

    override fun hashCode(): Int {
        var result = defaultAds.hashCode()
        result = 31 * result + isDebug.hashCode()
        result = 31 * result + testDeviceIds.hashCode()
        result = 31 * result + (appsflyerKey?.hashCode() ?: 0)
        result = 31 * result + (appmetricaNetwork?.hashCode() ?: 0)
        return result
    }

    /**
     * The text names every field, the fixed ones too.
     */
    override fun toString(): String =
        "Configuration(defaultAds=$defaultAds, isDebug=$isDebug, testDeviceIds=$testDeviceIds, " +
            "appsflyerKey=$appsflyerKey, appmetricaNetwork=$appmetricaNetwork)"
}
