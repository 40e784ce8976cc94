/*
 * Turns Base64 text into a UTF-8 string after removing newlines and trimming surrounding
 * characters; any decode failure is logged and returns an empty string.
 */
package app.ads3

import android.util.Base64
import kotlin.jvm.internal.d

internal object Base64Decoder {
    /**
     * Newlines are removed anywhere in the text, but only leading or trailing characters at or
     * below a space are trimmed.
     */
    fun trimWhitespace(str: String) = str.replace("\n", "").trim { it <= ' ' }

    fun decodeBase64(encodedString: String): String {
        return runCatching {
            String(Base64.decode(trimWhitespace(encodedString), Base64.NO_WRAP))
        }.onFailure {
            d("Cannot decode base64 string: ${it.localizedMessage}", null)
        }.getOrDefault("")
    }
}
