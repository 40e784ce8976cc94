/*
 * Keeps a mutable map of views by string key, which starts empty for each instance.
 */
package app.ads

import android.content.Context
import android.view.View
import ads.AdConfigStore
import java.util.HashMap

class ViewCacheHolder(context: Context) {
    val viewCache = HashMap<String, View>()

    init {
        val configStore = AdConfigStore.getInstance(context)
    }
}
