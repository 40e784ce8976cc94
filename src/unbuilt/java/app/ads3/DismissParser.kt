/*
 * Missing url gives "", while a null object or missing or non-boolean shouldDismiss gives null.
 */
package app.ads3

import org.json.JSONException
import org.json.JSONObject

fun JSONObject?.parseShouldDismiss(): ClickResult = ClickResult(
    url = this?.optString("url", "") ?: "",
    shouldDismiss = try {
        this?.getBoolean("shouldDismiss")
    } catch (ignored: JSONException) {
        null
    }
)
