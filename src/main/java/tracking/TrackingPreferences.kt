package tracking

import android.content.Context
import android.content.SharedPreferences

/** Preferences of the onboarding module's screens, in the "TrackingSharePref" file, opened on first use. */
class TrackingPreferences(val context: Context) {
    val sharedPreferences: SharedPreferences by lazy {
        context.getSharedPreferences("TrackingSharePref", Context.MODE_PRIVATE)
    }
}
