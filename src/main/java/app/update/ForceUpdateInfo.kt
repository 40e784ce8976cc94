/*
 * Holds nullable title, des, packageName and ctaAction values, with a toString that prints all
 * four as name=value pairs.
 */
package app.update

data class ForceUpdateInfo(
    val title: String?,
    val des: String?,
    val packageName: String?,
    val ctaAction: String?,
) {
    override fun toString(): String {
        return "ForceUpdateInfo(" +
                "title=$title, " +
                "des=$des, " +
                "packageName=$packageName, " +
                "ctaAction=$ctaAction)"
    }
}
