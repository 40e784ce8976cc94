/*
 * Pairs an open flag with a helper object chosen by the constructor. Threads can block until the
 * gate is released. Int keys can be collected into a SparseBooleanArray until open() wraps them
 * once in a FlagSet. Resources are either recycled directly or posted to a main-looper Handler.
 */
package app.resource

import app.playback.Clocks
import app.playback.FlagSet
import app.util.IntentHelper

class SignalGate (
    val synchronizer: Any,
    var open: Boolean
) {
    constructor() : this ( Clocks.DEFAULT, false )
    // 1: clock-backed gate, 2: flag builder, otherwise: main-thread recycler
    constructor(
        variant: Int
    ) : this (
        synchronizer = when (variant) {
            1 -> Clocks.DEFAULT
            2 -> android.util.SparseBooleanArray()
            else -> android.os.Handler(android.os.Looper.getMainLooper(), RecycleCallback(0))
        },
        open = false
    )
    constructor(descriptors: List<*>, enable: Boolean)
            : this(synchronizer = descriptors, open = enable)

    fun addPending(value: Int) {
        // Keys can be added only before open(); this needs the SparseBooleanArray from variant 2.
        IntentHelper.checkState(!open)
        (synchronizer as android.util.SparseBooleanArray).append(value, true)
    }

    @Synchronized
    fun awaitOpen() {
        // The loop rechecks the flag after each wakeup, so only release() setting it ends the
        // wait.
        while (!open) {
            (this as Object).wait()
        }
    }

    fun open(): FlagSet {
        IntentHelper.checkState(!open)
        open = true
        return FlagSet(synchronizer as android.util.SparseBooleanArray)
    }

    @Synchronized
    fun release(): Boolean {
        // Only the first release wakes waiters and returns true; later calls return false.
        if (open) {
            return false
        }
        open = true
        (this as Object).notifyAll()
        return true
    }

    @Synchronized
    fun runOrPost(
        request: PooledResource<*>,
        force: Boolean
    ) {
        if (open || force) {
            (synchronizer as android.os.Handler).obtainMessage(1, request)
                .sendToTarget()
        } else {
            // Holding the flag true while recycling makes any nested runOrPost on this thread post
            // to the Handler instead of recycling again; the flag is then reset.
            open = true
            request.recycle()

            open = false
        }
    }
}
