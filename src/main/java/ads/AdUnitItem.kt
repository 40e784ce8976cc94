/*
 * Describes one ad unit: network, unit id, flags, size, placement id, click-through settings and
 * handler, and a meta impression interval, also exposed under the loaders' shorter names.
 */
package ads

import ctr.CtrHandler

data class AdUnitItem(
        val adNetwork: String,
        val adUnit: String,
        val enable: Boolean,
        val position: String?,
        val collapsible: Boolean,
        val showDirect: Boolean,
        val adSize: String?,
        val placementId: String?,
        val ctrConfig: NativeConfigCtr?,
        val handlerCtr: CtrHandler?,
        val intervalImpressionMeta: Int
) {
    // The names the loaders read these fields by.
    val enabled: Boolean get() = enable
    val network: String get() = adNetwork
    val unitId: String get() = adUnit
    val ctrHandler: CtrHandler? get() = handlerCtr
}
