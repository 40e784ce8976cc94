package callbacks

import app.ads.DispatchProvider
import com.jalviren.screen.funny.pranks.ui.fragment.SplashFragment

/**
 * What the splash runs once remote config, consent and the splash ad are through. Kind 1 makes
 * the route decision (DispatchProvider type 17) on the UI thread.
 */
class SplashCallback(
    val host: SplashFragment,
    val kind: Int,
) : Runnable {

    override fun run() {
        when (kind) {
            // activity is null once the fragment is detached, and then nothing runs. Kinds other
            // than 1 do nothing.
            1 -> host.activity?.runOnUiThread {
                DispatchProvider(host, 17).invoke()
            }
        }
    }
}
