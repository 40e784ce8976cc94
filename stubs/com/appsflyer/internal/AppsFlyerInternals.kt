// Stand-in for AppsFlyer SDK internals (com.appsflyer:af-android-sdk, obfuscated names AFa1uSDK, AFi1bSDK, AFj1rSDK): only the members this app calls.
package com.appsflyer.internal

import android.content.Context
import android.content.Intent

/** Attribution handler: keeps the deep-link intents handed to it. */
class AFa1uSDK {
    val handled = ArrayList<Intent>()

    companion object {
        @JvmStatic
        fun g(handler: AFa1uSDK, context: Context, intent: Intent) {
            handler.handled.add(intent)
        }
    }
}

/** A timestamp of the SDK's event queue. */
class AFi1bSDK(val millis: Long = System.currentTimeMillis())

/** Deep-link resolver: records the timestamp and runs the follow-up. */
class AFj1rSDK {
    var lastTimestamp: AFi1bSDK? = null

    companion object {
        @JvmStatic
        fun c(resolver: AFj1rSDK, timestamp: AFi1bSDK, then: Runnable) {
            resolver.lastTimestamp = timestamp
            then.run()
        }
    }
}
