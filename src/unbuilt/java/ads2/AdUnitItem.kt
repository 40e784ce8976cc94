package ads2

import handler.CtrHandler

/**
 * intervalImpressionMeta is a plain Int and has no default here.
 */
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
)
