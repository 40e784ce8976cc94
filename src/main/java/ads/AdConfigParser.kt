/*
 * Converts between org.json objects and the ads config model, in both directions. parse hands each
 * top-level section to its own parser, and those parsers call nested ones for placement configs,
 * native configs, CTR configs and CTR handlers. The ...ToJson functions write units, placements
 * and items back under the same keys. The private opt helpers turn an absent or JSON-null key into
 * Kotlin null, so optional fields stay null instead of taking a default. Section maps are
 * LinkedHashMaps, so entries keep the order that keys() yields, and the object keeps no state
 * between calls.
 */
package ads

import ctr.CtrGroup
import ctr.CtrHandler
import org.json.JSONArray
import org.json.JSONObject

/**
 * Reads and writes the ads config JSON (the "app_broken.json" asset, the remote config values
 * "ads_config_unit" / "ads_config_placement" / "ads_config_item" and the stored copy):
 * {"configs": {...}, "units": {unitKey: [entry, ...]}, "placements": {key: {...}}, "ad_item": {key: {...}}}.
 * Missing keys read as null or the type's zero; keys are snake_case names of the model fields.
 */
object AdConfigParser {

    /**
     * A section is parsed only when its key holds a JSON object; otherwise that AdConfig field is
     * null rather than an empty map, so callers have to handle null sections.
     */
    fun parse(json: JSONObject): AdConfig = AdConfig(
        settings = json.optJSONObject("configs")?.let { parseSettings(it) },
        units = json.optJSONObject("units")?.let { parseUnits(it) },
        placements = json.optJSONObject("placements")?.let { parsePlacements(it) },
        adItems = json.optJSONObject("ad_item")?.let { parseItems(it) }
    )

    /**
     * interval and attemptLoadLimit go through the nullable optInt helper, so an absent or null
     * key gives null. The other fields fall back to false, 0 or 0L. org.json coerces numeric
     * strings, so "interval": "30" reads as 30.
     */
    fun parseSettings(o: JSONObject) = AdSettings(
        enable = o.optBoolean("enable", false),
        interval = optInt(o, "interval"),
        bannerInterval = o.optInt("banner_interval", 0),
        preloadBanner = o.optBoolean("preload_banner", false),
        attemptLoadLimit = optInt(o, "attempt_load_limit"),
        delayWaterfallCall = o.optInt("delay_waterfall_call", 0),
        nativeLanguageTimeout = o.optLong("native_language_timeout", 0L)
    )

    fun parseUnits(o: JSONObject): Map<String, List<AdUnitItem>> = LinkedHashMap<String, List<AdUnitItem>>().also { map ->
        for (key in o.keys()) {
            // A unit key whose value is not an array is skipped, so it does not appear in the map
            // at all.
            val array = o.optJSONArray(key) ?: continue
            // Non-object elements are dropped before parsing, so [{...}, 5, {...}] gives a
            // two-entry waterfall; the surviving entries keep their JSON order.
            map[key] = (0 until array.length()).mapNotNull { array.optJSONObject(it) }.map { parseUnit(it) }
        }
    }

    /**
     * An entry without "enable" counts as disabled, and missing ad_network or ad_unit become ""
     * rather than null. The nested CTR blocks are parsed only when they are JSON objects.
     */
    fun parseUnit(o: JSONObject) = AdUnitItem(
        adNetwork = o.optString("ad_network", ""),
        adUnit = o.optString("ad_unit", ""),
        enable = o.optBoolean("enable", false),
        position = optString(o, "position"),
        collapsible = o.optBoolean("collapsible", false),
        showDirect = o.optBoolean("show_direct", false),
        adSize = optString(o, "ad_size"),
        placementId = optString(o, "placement_id"),
        ctrConfig = o.optJSONObject("ctr_config")?.let { parseNativeConfigCtr(it) },
        handlerCtr = o.optJSONObject("handler_ctr")?.let { parseCtrHandler(it) },
        intervalImpressionMeta = o.optInt("interval_impression_meta", 0)
    )

    fun parsePlacements(o: JSONObject): Map<String, AdPlacement> = LinkedHashMap<String, AdPlacement>().also { map ->
        for (key in o.keys()) {
            // A placement value that is not an object is skipped.
            val p = o.optJSONObject(key) ?: continue
            // ordered_ads_meta keeps null elements, while the other three lists drop them. For
            // ["a", null, "b"], orderedAdsMeta is [a, null, b] and orderedAds is [a, b].
            map[key] = AdPlacement(
                adSize = optString(p, "ad_size"),
                nativeBackup = optString(p, "native_backup"),
                placementConfig = p.optJSONObject("placement_config")?.let { parsePlacementConfig(it) },
                orderedAdsMeta = optStrings(p, "ordered_ads_meta"),
                orderedAds = optStrings(p, "ordered_ads")?.filterNotNull(),
                orderedPriorityAds = optStrings(p, "ordered_priority_ads")?.filterNotNull(),
                retentionRemoveAdsKey = optStrings(p, "retention_remove_ads_key")?.filterNotNull()
            )
        }
    }

    /**
     * Because loading_enable is checked with has(), an absent key gives null. A key that is
     * present but JSON null gives false, since has() is true and optBoolean falls back to false.
     * loadingTime defaults to 1, not 0.
     */
    fun parsePlacementConfig(o: JSONObject) = PlacementConfig(
        enable = o.optBoolean("enable", false),
        position = optString(o, "position"),
        collapsible = o.optBoolean("collapsible", false),
        showDirect = o.optBoolean("show_direct", false),
        adSize = optString(o, "ad_size"),
        placementId = optString(o, "placement_id"),
        loadingEnable = if (o.has("loading_enable")) o.optBoolean("loading_enable") else null,
        loadingTime = o.optInt("loading_time", 1)
    )

    /**
     * Non-object item values are skipped. A missing unit reads as "" and a missing enable as
     * false.
     */
    fun parseItems(o: JSONObject): Map<String, AdItem> = LinkedHashMap<String, AdItem>().also { map ->
        for (key in o.keys()) {
            val i = o.optJSONObject(key) ?: continue
            map[key] = AdItem(
                unit = i.optString("unit", ""),
                enable = i.optBoolean("enable", false),
                nativeConfig = i.optJSONObject("native_config")?.let { parseNativeConfig(it) }
            )
        }
    }

    /**
     * Fields read through the private helpers are null when absent. The plain optInt/optBoolean
     * fields default to 0 or false, except delay_show_close_reload_button, which defaults to -1,
     * so an absent key stays distinguishable from an explicit 0.
     */
    fun parseNativeConfig(o: JSONObject) = NativeConfig(
        background = optString(o, "background"),
        titleColor = optString(o, "title_color"),
        countdownTime = o.optInt("countdown_time", 0),
        delayTime = o.optInt("delay_time", 0),
        layoutRes = optString(o, "layout_res"),
        metaLayoutRes = optString(o, "meta_layout_res"),
        hideMediaViewEnable = optBoolean(o, "hide_media_view_enable"),
        hideNativeEnable = optBoolean(o, "hide_native_enable"),
        delayActiveButton = o.optInt("delay_active_button", 0),
        nonClickablePos = optStrings(o, "non_clickable_pos")?.filterNotNull(),
        delayActiveNativeView = o.optInt("delay_active_native_view", 0),
        blurBackground = o.optBoolean("blur_background", false),
        confirmClickNative = optBoolean(o, "confirm_click_native"),
        countdownReload = optInt(o, "countdown_reload"),
        loadingTime = optInt(o, "loading_time"),
        loadingEnable = optBoolean(o, "loading_enable"),
        adUnitKeyReload = optString(o, "ad_unit_key_reload"),
        isTracking = optBoolean(o, "is_tracking"),
        delayShowCloseReloadButton = o.optInt("delay_show_close_reload_button", -1),
        shouldReload = optBoolean(o, "should_reload"),
        metaLayoutDirectRes = optString(o, "meta_layout_direct_res")
    )

    /**
     * The int lists come from optInts, so a non-numeric element turns into 0 instead of being
     * dropped.
     */
    fun parseNativeConfigCtr(o: JSONObject) = NativeConfigCtr(
        targetCtr = optInt(o, "target_ctr"),
        arraySize = optInts(o, "array_size"),
        percentageRangeLargest = optInts(o, "percentage_range_largest"),
        percentageRangeMedium = optInts(o, "percentage_range_medium"),
        percentageRangeSmallest = optInts(o, "percentage_range_smallest"),
        position = optString(o, "position")
    )

    /**
     * sizes and both groups are null when their keys are absent or not of the right JSON type.
     */
    fun parseCtrHandler(o: JSONObject) = CtrHandler(
        sizes = optInts(o, "sizes"),
        admobGroup = o.optJSONObject("admob_group")?.let { parseCtrGroup(it) },
        metaGroup = o.optJSONObject("meta_group")?.let { parseCtrGroup(it) }
    )

    /**
     * Used for both admob_group and meta_group. Config string lists drop null elements, while
     * distance lists turn bad elements into 0.
     */
    private fun parseCtrGroup(o: JSONObject) = CtrGroup(
        admobDistances = optInts(o, "admob_distances"),
        admobConfig = optStrings(o, "admob_config")?.filterNotNull(),
        metaDistances = optInts(o, "meta_distances"),
        metaConfig = optStrings(o, "meta_config")?.filterNotNull()
    )

    // ===== Writing (the stored copy) =====

    fun unitsToJson(units: Map<String, List<AdUnitItem>>): JSONObject = JSONObject().also { o ->
        for ((key, list) in units) {
            // Each waterfall is written as an array in list order, so parseUnits reads the entries
            // back in the same order.
            o.put(key, JSONArray().also { a -> list.forEach { a.put(unitToJson(it)) } })
        }
    }

    /**
     * Required fields use put and are always written. Nullable ones use putOpt, which leaves out
     * null values, so parseUnit reads them back as null. Int lists are wrapped in JSONArray so
     * they come out as JSON arrays.
     */
    fun unitToJson(u: AdUnitItem): JSONObject = JSONObject()
        .put("ad_network", u.adNetwork)
        .put("ad_unit", u.adUnit)
        .put("enable", u.enable)
        .putOpt("position", u.position)
        .put("collapsible", u.collapsible)
        .put("show_direct", u.showDirect)
        .putOpt("ad_size", u.adSize)
        .putOpt("placement_id", u.placementId)
        .putOpt("ctr_config", u.ctrConfig?.let { c ->
            JSONObject().putOpt("target_ctr", c.targetCtr)
                .putOpt("array_size", c.arraySize?.let { JSONArray(it) })
                .putOpt("percentage_range_largest", c.percentageRangeLargest?.let { JSONArray(it) })
                .putOpt("percentage_range_medium", c.percentageRangeMedium?.let { JSONArray(it) })
                .putOpt("percentage_range_smallest", c.percentageRangeSmallest?.let { JSONArray(it) })
                .putOpt("position", c.position)
        })
        .putOpt("handler_ctr", u.handlerCtr?.let { h ->
            JSONObject().putOpt("sizes", h.sizes?.let { JSONArray(it) })
                .putOpt("admob_group", h.admobGroup?.let { groupToJson(it) })
                .putOpt("meta_group", h.metaGroup?.let { groupToJson(it) })
        })
        .put("interval_impression_meta", u.intervalImpressionMeta)

    /**
     * Writes the four keys that parseCtrGroup reads, leaving out any that are null.
     */
    private fun groupToJson(g: CtrGroup): JSONObject = JSONObject()
        .putOpt("admob_distances", g.admobDistances?.let { JSONArray(it) })
        .putOpt("admob_config", g.admobConfig?.let { JSONArray(it) })
        .putOpt("meta_distances", g.metaDistances?.let { JSONArray(it) })
        .putOpt("meta_config", g.metaConfig?.let { JSONArray(it) })

    /**
     * Writes placements for the stored copy, under the key names that parsePlacements reads.
     */
    fun placementsToJson(placements: Map<String, AdPlacement>): JSONObject = JSONObject().also { o ->
        for ((key, p) in placements) {
            // placement_config writes enable, collapsible, show_direct and loading_time
            // unconditionally. loading_enable is left out when null, which parsePlacementConfig
            // reads back as null through its has() check.
            o.put(key, JSONObject()
                .putOpt("ad_size", p.adSize)
                .putOpt("native_backup", p.nativeBackup)
                .putOpt("placement_config", p.placementConfig?.let { c ->
                    JSONObject().put("enable", c.enable)
                        .putOpt("position", c.position)
                        .put("collapsible", c.collapsible)
                        .put("show_direct", c.showDirect)
                        .putOpt("ad_size", c.adSize)
                        .putOpt("placement_id", c.placementId)
                        .putOpt("loading_enable", c.loadingEnable)
                        .put("loading_time", c.loadingTime)
                })
                .putOpt("ordered_ads_meta", p.orderedAdsMeta?.let { JSONArray(it) })
                .putOpt("ordered_ads", p.orderedAds?.let { JSONArray(it) })
                .putOpt("ordered_priority_ads", p.orderedPriorityAds?.let { JSONArray(it) })
                .putOpt("retention_remove_ads_key", p.retentionRemoveAdsKey?.let { JSONArray(it) }))
        }
    }

    /**
     * Writes ad items with the same keys that parseItems and parseNativeConfig read.
     */
    fun itemsToJson(items: Map<String, AdItem>): JSONObject = JSONObject().also { o ->
        for ((key, i) in items) {
            // unit and enable are always written. Native-config fields with non-null types use
            // put, and nullable ones use putOpt, so their absence survives a write-then-parse.
            o.put(key, JSONObject()
                .put("unit", i.unit)
                .put("enable", i.enable)
                .putOpt("native_config", i.nativeConfig?.let { n ->
                    JSONObject().putOpt("background", n.background)
                        .putOpt("title_color", n.titleColor)
                        .put("countdown_time", n.countdownTime)
                        .put("delay_time", n.delayTime)
                        .putOpt("layout_res", n.layoutRes)
                        .putOpt("meta_layout_res", n.metaLayoutRes)
                        .putOpt("hide_media_view_enable", n.hideMediaViewEnable)
                        .putOpt("hide_native_enable", n.hideNativeEnable)
                        .put("delay_active_button", n.delayActiveButton)
                        .putOpt("non_clickable_pos", n.nonClickablePos?.let { JSONArray(it) })
                        .put("delay_active_native_view", n.delayActiveNativeView)
                        .put("blur_background", n.blurBackground)
                        .putOpt("confirm_click_native", n.confirmClickNative)
                        .putOpt("countdown_reload", n.countdownReload)
                        .putOpt("loading_time", n.loadingTime)
                        .putOpt("loading_enable", n.loadingEnable)
                        .putOpt("ad_unit_key_reload", n.adUnitKeyReload)
                        .putOpt("is_tracking", n.isTracking)
                        .put("delay_show_close_reload_button", n.delayShowCloseReloadButton)
                        .putOpt("should_reload", n.shouldReload)
                        .putOpt("meta_layout_direct_res", n.metaLayoutDirectRes)
                }))
        }
    }

    // ===== Helpers =====

    private fun optString(o: JSONObject, key: String): String? =
        if (o.isNull(key)) null else o.optString(key)

    /**
     * Like optString above, it tests isNull, which is true both for an absent key and for JSON
     * null. Otherwise org.json's optInt applies, giving 0 for a non-numeric value and the integer
     * part of a decimal, so 2.7 reads as 2.
     */
    private fun optInt(o: JSONObject, key: String): Int? =
        if (o.isNull(key)) null else o.optInt(key)

    /**
     * org.json also accepts the strings "true" and "false"; any other non-null value reads as
     * false.
     */
    private fun optBoolean(o: JSONObject, key: String): Boolean? =
        if (o.isNull(key)) null else o.optBoolean(key)

    private fun optStrings(o: JSONObject, key: String): List<String?>? {
        // A missing key, or a value that is not an array, gives null rather than an empty list.
        val a = o.optJSONArray(key) ?: return null
        // JSON null elements stay null and every other element is read with optString, so [1,
        // null] becomes ["1", null].
        return (0 until a.length()).map { if (a.isNull(it)) null else a.optString(it) }
    }

    private fun optInts(o: JSONObject, key: String): List<Int>? {
        // Gives null when the key is missing or not an array, which lets callers tell "no list"
        // from an empty one.
        val a = o.optJSONArray(key) ?: return null
        // Elements are coerced one by one; one that cannot be read as an int becomes 0, so [3,
        // "x", 5] gives [3, 0, 5].
        return (0 until a.length()).map { a.optInt(it) }
    }
}
