package com.veltelix.ads.ads.interf

import android.os.Handler
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Drops the handler's pending tasks when the observed lifecycle is destroyed.
 */
class AutoReleaseHandlerObserver(private val handler: Handler) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        // A null token removes every pending callback and message on this handler, not just one.
        handler.removeCallbacksAndMessages(null)
        // Unregisters itself so the lifecycle stops holding this observer and, through it, the
        // handler.
        owner.lifecycle.removeObserver(this)
    }
}
