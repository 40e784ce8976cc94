package app.dispatch

import app.ads.AdManager
import connectionstate.ConnectionStateReceiver

/** Work run once the connection is back; kind 27: preload the ads of the receiver's activity. */
class DispatchTask(val owner: Any?, val kind: Int) : Runnable {
    override fun run() {
        val activity = (owner as ConnectionStateReceiver).activity
        AdManager.getInstance(activity).preloadAds(activity)
    }
}
