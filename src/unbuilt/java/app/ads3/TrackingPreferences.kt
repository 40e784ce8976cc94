/*
 * Pairs shared preferences with a tracking body builder and a string-to-JSONObject parser.
 */
package app.ads3

import android.content.SharedPreferences
import org.json.JSONObject

internal class TrackingPreferences(
    private val sharedPreferences: SharedPreferences,
    private val trackingBodyBuilder: TrackingBodyBuilder
) {
    private val jsonFactory: (String) -> JSONObject = { JSONObject(it) }
}
