package storage

import android.content.Context
import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream

/**
 * Downloaded broken-screen images, one PNG per screen name in the app's external files under
 * "BrokenScreen/Photos" (where the overlay service looks for them before falling back to the URL).
 */
class BrokenScreenStorage(val context: Context) {

    val photosDir: File
        get() = File(context.getExternalFilesDir("BrokenScreen"), "Photos")

    /**
     * Example: "crack1" gives Photos/crack1.png; a null name gives the file ".png".
     */
    fun photoFile(name: String?): File = File(photosDir, (name ?: "") + ".png")

    /** Writes [bitmap] as the PNG of [name], creating the folder first. */
    fun save(name: String?, bitmap: Bitmap): File {
        val file = photoFile(name)
        // mkdirs does nothing when the folder exists.
        file.parentFile?.mkdirs()
        // PNG is lossless, so 100 is ignored; an existing file of that name is overwritten, and
        // use closes the stream even if compress throws.
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}
