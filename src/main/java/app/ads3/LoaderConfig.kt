/*
 * Groups fixed loading defaults: work on the IO dispatcher, string-to-URL conversion, whole-array
 * Bitmap decoding and a 1000 ms timeout.
 */
package app.ads3

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.net.URL
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class LoaderConfig {
    val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
    val urlFactory: (String) -> URL = { URL(it) }
    /**
     * BitmapFactory returns null when the bytes can't be decoded as an image.
     */
    val bitmapFactory: (ByteArray) -> Bitmap? = { BitmapFactory.decodeByteArray(it, 0, it.size) }
    val timeoutMillis: Long = 1000L
}
