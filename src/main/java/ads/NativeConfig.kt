/*
 * Immutable holder for the display, timing and reload settings of a native view. As a data class,
 * it gets equals, hashCode, copy and component functions from its constructor properties.
 */
package ads

/**
 * The five integer timing fields and blurBackground are non-null and must be supplied. Every other
 * field is nullable, so readers must handle absence.
 */
data class NativeConfig(
    val background: String?,
    val titleColor: String?,
    val countdownTime: Int,
    val delayTime: Int,
    val layoutRes: String?,
    val metaLayoutRes: String?,
    val hideMediaViewEnable: Boolean?,
    val hideNativeEnable: Boolean?,
    val delayActiveButton: Int,
    val nonClickablePos: List<String>?,
    val delayActiveNativeView: Int,
    val blurBackground: Boolean,
    val confirmClickNative: Boolean?,
    val countdownReload: Int?,
    val loadingTime: Int?,
    val loadingEnable: Boolean?,
    val adUnitKeyReload: String?,
    val isTracking: Boolean?,
    val delayShowCloseReloadButton: Int,
    val shouldReload: Boolean?,
    val metaLayoutDirectRes: String?
)
