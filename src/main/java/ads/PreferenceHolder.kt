/*
 * Lazily opens the private "ad_manager" preferences file that AdConfigStore also uses.
 */
package ads

import android.content.Context

class PreferenceHolder(val context: Context) {
    val preferences by lazy {
        context.getSharedPreferences("ad_manager", Context.MODE_PRIVATE)
    }
}
