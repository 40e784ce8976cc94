package viewmodel

import com.google.gson.Gson
import java.net.HttpURLConnection
import java.net.URL

/**
 * Reads the JSON lists (broken screens, sound categories) from the data host that also serves the
 * app's broken-screen images and sounds. The token saved from remote config ("air_horn_token") goes
 * in the same headers the app's image and sound downloads send. [baseUrl] is the host's root; the
 * system property "datahost.baseUrl" points it at another host, such as the local stand-in server
 * (stubs/datahost/DataHostServer) in runs and tests.
 */
object DataHost {
    const val PROPERTY = "datahost.baseUrl"
    const val DEFAULT_BASE_URL = "https://raw.githubusercontent.com/example-org/"

    /**
     * Read on every access, so setting the property later affects the next request.
     */
    val baseUrl: String
        get() = System.getProperty(PROPERTY) ?: DEFAULT_BASE_URL

    const val BROKEN_SCREENS = "Air-Horn-Data/main/broken_screens.json"
    const val SOUND_CATEGORIES = "sound-data/main/sound_categories.json"
    /**
     * Applied separately to connecting and to reading.
     */
    private const val TIMEOUT_MS = 15_000

    /** Blocking; returns null when the document cannot be read or parsed. */
    fun <T> readJson(path: String, token: String?, type: Class<T>): T? {
        return try {
            // The path is appended as is, so baseUrl must end with a slash.
            val connection = URL(baseUrl + path).openConnection() as HttpURLConnection
            try {
                connection.connectTimeout = TIMEOUT_MS
                connection.readTimeout = TIMEOUT_MS
                connection.setRequestProperty("Accept", "application/vnd.github.v3.raw")
                // A null token is sent as the text "token null".
                connection.setRequestProperty("Authorization", "token $token")
                // Any status but 200 gives null without reading the body.
                if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                    null
                } else {
                    connection.inputStream.bufferedReader().use { Gson().fromJson(it, type) }
                }
            } finally {
                // Runs on every path, including a parse failure.
                connection.disconnect()
            }
        } catch (e: Exception) {
            // Every failure, timeouts and bad JSON included, is printed and gives null.
            e.printStackTrace()
            null
        }
    }
}
