package tracking

import android.content.Context

/** Holds the context whose "TrackingSharePref" preferences DispatchProvider type 20 opens. */
class TrackingPreferences(val context: Context)
