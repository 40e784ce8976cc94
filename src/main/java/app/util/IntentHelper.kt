package app.util

import android.content.Intent
import android.os.Parcelable

/** Intent helpers. */
object IntentHelper {

    /** Puts [value] as a Parcelable extra under [key]. */
    @JvmStatic
    fun putExtraCompat(intent: Intent, key: String, value: Parcelable) {
        // Resolves to the Parcelable overload of putExtra because value is typed Parcelable.
        intent.putExtra(key, value)
    }
}
