/*
 * Builds a player object from five untyped arguments, with position choosing the type. Each
 * argument is cast, so a wrong type throws ClassCastException at invoke time.
 */
package app.ads3

import android.content.Context
import android.view.SurfaceView
import kotlin.jvm.functions.Function5

class PlayerViewFactory(
    val deps: PlayerDependencies,
    val position: Int
) : Function5<Any?, Any?, Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?, p5: Any?): Any? {
        return when (position) {
            // Position 0 builds a PlayerView from p1 to p4 and ignores p5.
            0 -> {
                PlayerView(
                    p1 as Context,
                    deps.memoryCache.value as DownloadManagerHolder,
                    p2 as SurfaceView,
                    p3 as VideoController?,
                    p4 as CallbackDispatcher,
                    deps.serverTime.value
                )
            }
            else -> {
                // Every other position builds a VideoPlayer; p1 is ignored and p5 supplies the
                // preferences provider.
                VideoPlayer(
                    p2 as SurfaceView,
                    p3 as VideoController?,
                    p4 as CallbackDispatcher,
                    deps.serverTime.value,
                    deps.appInfo.value,
                    p5 as SharedPrefsProvider
                )
            }
        }
    }
}
