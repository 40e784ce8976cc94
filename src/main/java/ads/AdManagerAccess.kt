package ads

import android.content.Context
import app.ads.AdManager

/** The app's ad manager, from any context. */
val Context.adManager: AdManager
    get() = AdManager.getInstance(this)
