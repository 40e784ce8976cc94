/*
 * Keeps the ad configuration in memory, backed by a JSON string saved under the key "ad_manager"
 * in a private preferences file of the same name. getConfig loads it lazily, first from the saved
 * string and otherwise from the bundled asset named by AppConfigHolder's defaultAds, and parses it
 * with AdConfigParser. It then passes the result to setConfig, which caches it and writes it back
 * as JSON, so the asset is read only until one parse succeeds. updateFromRemote merges remote JSON
 * parts into the current config and saves them the same way.
 */
package ads

import android.content.Context
import config.AppConfigHolder
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.StringWriter
import java.io.UnsupportedEncodingException
import org.json.JSONException
import org.json.JSONObject

class AdConfigStore(val context: Context) {
    /**
     * Lazy, so the preferences file is opened only on first use.
     */
    private val preferences by lazy {
        context.getSharedPreferences("ad_manager", Context.MODE_PRIVATE)
    }
    
    /**
     * Null means not loaded yet or the last load failed, so getConfig tries again on the next
     * call.
     */
    private var config: AdConfig? = null
    
    companion object {
    
        var instance: AdConfigStore? = null

        /**
         * Holding the application context means the shared store keeps no Activity or other
         * short-lived context alive.
         */
        fun getInstance(context: Context): AdConfigStore =
            instance ?: AdConfigStore(context.applicationContext).also { instance = it }
    }

    fun getConfig(): AdConfig? {
        if (config == null) {
            val configString = preferences.getString("ad_manager", "")
            // getString returns null only if null was stored, and that case is treated like no
            // saved config.
            var rawConfigString = configString ?: ""
            if (rawConfigString.isEmpty()) {
                // Fall back to the bundled default ads asset.
                val defaultAdsFile = AppConfigHolder.configuration!!.defaultAds
                rawConfigString = if (defaultAdsFile.isNotEmpty()) {
                    var input: InputStream? = null
                    var buffer = StringWriter()
                    try {
                        input = context.assets.open(defaultAdsFile)
                        val charBuffer = CharArray(1024)
                        val reader = BufferedReader(InputStreamReader(input, "UTF-8"))
                        var n = 0
                        // Reads 1024 chars at a time until -1. If a read fails partway, the text
                        // collected so far is still returned and parsed.
                        while (reader.read(charBuffer).also { n = it } != -1) {
                            buffer.write(charBuffer, 0, n)
                        }
                    } catch (e: UnsupportedEncodingException) {
                        e.printStackTrace()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } finally {
                        try {
                            // input stays null when open itself failed.
                            input?.close()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                    buffer.toString()
                } else {
                    ""
                }
            }
            var newConfig: AdConfig? = null
            if (rawConfigString.isNotEmpty()) {
                try {
                    // Whitespace-only text is skipped. On a JSONException the error is logged and
                    // newConfig stays null.
                    if (rawConfigString.isNotBlank()) {
                        newConfig = AdConfigParser.parse(JSONObject(rawConfigString))
                    }
                } catch (jex: JSONException) {
                    jex.printStackTrace()
                }
            }
            // With null this only clears the cache and writes nothing, so stored data is kept.
            setConfig(newConfig)
        }
        return config
    }
    
    fun isEnabled(): Boolean{
        // False whenever there is no config or it has no settings.
        return getConfig()?.settings?.enable ?: false
    }
    
    fun setConfig(config: AdConfig?) {
        // The cache is set before serializing, so the in-memory value holds even if saving fails.
        this.config = config
        if (config != null) {
            val editor = preferences.edit()
            var configObj: JSONObject? = null
            try {
                configObj = JSONObject()
                
                config.settings?.let { settings ->
                    val settingsObj: JSONObject? = try {
                        JSONObject().apply {
                            put("enable", settings.enable)
                            // A missing interval is written as 30.
                            put("interval", settings.interval ?: 30)
                            put("banner_interval", settings.bannerInterval)
                            put("preload_banner", settings.preloadBanner)
                            put("attempt_load_limit", settings.attemptLoadLimit)
                            put("delay_waterfall_call", settings.delayWaterfallCall)
                            put("native_language_timeout", settings.nativeLanguageTimeout)
                        }
                    } catch (jex: Exception) {
                        jex.printStackTrace()
                        null
                    }
                    // For the saved copy to load again in getConfig, these keys have to be the
                    // ones AdConfigParser.parse looks for.
                    configObj.put("configs", settingsObj)
                }
                
                config.units?.let { units ->
                    val unitObjects = AdConfigParser.unitsToJson(units)
                    configObj.put("units", unitObjects)
                }
                
                config.placements?.let { placements ->
                    val placementObjects = AdConfigParser.placementsToJson(placements)
                    configObj.put("placements", placementObjects)
                }
                
                config.adItems?.let {
                    val obj = AdConfigParser.itemsToJson(it)
                    configObj.put("ad_item", obj)
                }
                
            } catch (ex: Exception) {
                ex.printStackTrace()
                configObj = null
            }
            // commit writes synchronously on the calling thread.
            editor.putString("ad_manager", configObj.toString()).commit()
        }
    }

    /**
     * Replaces the units, placements and items with the remote config values that are set (JSON
     * objects as in the asset); the settings stay those of the asset or the stored copy.
     */
    fun updateFromRemote(unitJson: String, placementJson: String, itemJson: String) {
        // When nothing loads, starts from an AdConfig with all four parts null.
        val current = getConfig() ?: AdConfig(null, null, null, null)
        try {
            // A blank string keeps that part, so unitJson "" with a placement JSON replaces only
            // the placements. If any string is invalid JSON, the exception comes before setConfig
            // and none of the three parts change.
            setConfig(
                current.copy(
                    units = if (unitJson.isNotBlank()) AdConfigParser.parseUnits(JSONObject(unitJson)) else current.units,
                    placements = if (placementJson.isNotBlank()) AdConfigParser.parsePlacements(JSONObject(placementJson)) else current.placements,
                    adItems = if (itemJson.isNotBlank()) AdConfigParser.parseItems(JSONObject(itemJson)) else current.adItems
                )
            )
        } catch (jex: JSONException) {
            jex.printStackTrace()
        }
    }
}
