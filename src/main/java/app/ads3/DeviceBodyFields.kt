/*
 * Bundles device screen sizes, scale, density, device type codes, package and version names and
 * orientation into one value.
 */
package app.ads3

data class DeviceBodyFields(
    val deviceWidth: Int,
    val deviceHeight: Int,
    val width: Int,
    val height: Int,
    val scale: Float,
    val dpi: String?,
    val ortbDeviceType: Int,
    val deviceType: String,
    val packageName: String?,
    val versionName: String?,
    val isPortrait: Boolean
)
