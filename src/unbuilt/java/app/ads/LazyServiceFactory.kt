/*
 * Builds a new object on every invoke, choosing the constructor by the numeric feature id and
 * passing it the stored context.
 */
package app.ads

import ads.interstitial.InterstitialManager
import android.content.Context
import android.os.Vibrator
import compat.TaggedHolder
import tracking.AdSourceTracker

class LazyServiceFactory(val context: Context, val featureId: Int) : () -> Any {
    override fun invoke(): Any = when (featureId) {
        0 -> InterstitialManager(context)
        1 -> FeatureSource(context)
        2 -> ViewCacheHolder(context)
        3 -> RewardAdLoader(context)
        4 -> AdSourceTracker(context)
        5 -> TaggedHolder(context)
        6 -> ServiceK(context)
        else -> {
            context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        }

    }
}
