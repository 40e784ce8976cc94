package wrapper

import android.content.Context

/** Holds the context that DispatchProvider type 3 makes a Facebook app-events logger for. */
class ErrorWrapper(val context: Context)
