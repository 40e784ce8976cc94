/*
 * Logs the description and latency of every mediation adapter once SDK initialization finishes,
 * then runs the optional onDone action.
 */
package app.ads

import android.util.Log
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

class InitCompletionLogger(
    val onDone: Runnable?
) : OnInitializationCompleteListener {

    override fun onInitializationComplete(initializationStatus: InitializationStatus) {
        val statusMap = initializationStatus.adapterStatusMap
        for (adapterClass in statusMap.keys) {
            // Each key comes from the same map's key set, so this lookup finds a status.
            val status = statusMap[adapterClass]!!
            Log.d("TAG::", String.format(
                "Adapter name: %s, Description: %s, Latency: %d",
                adapterClass,
                status.description,
                status.latency
            ))
        }
        onDone?.run()
    }
}
