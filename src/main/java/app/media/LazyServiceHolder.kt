/*
 * Creates a service through ServiceInitializer on first use and returns it cast to Vibrator.
 */
package app.media

import android.content.Context
import android.os.Vibrator
import app.ads.ServiceInitializer

class LazyServiceHolder(context: Context) {
    val lazyService: Lazy<*> = lazy(ServiceInitializer(context, 7))

    val vibrator: Vibrator
        get() = lazyService.value as Vibrator
}
