/*
 * Holds the latest version code, newFeature text and a force-update flag, with a toString that
 * prints each field as name=value.
 */
package app.update

data class UpdateAppInfo(
    val lastVersionCode: Int?,
    val newFeature: String?,
    val isForceUpdate: Boolean
) {
    override fun toString(): String {
        return "UpdateAppInfo(" +
                "lastVersionCode=$lastVersionCode, " +
                "newFeature=$newFeature, " +
                "isForceUpdate=$isForceUpdate)"
    }
}
