package com.unity3d.ads.adplayer

import kotlinx.coroutines.flow.FlowCollector

internal class FilteredCollector<T> constructor(
    private val collector: FlowCollector<T>
): FlowCollector<T> {

    /**
     * Ensure that we will only call the collector if the value is true
     */
    override suspend fun emit(value: T) {
        // The cast throws ClassCastException when T is not Boolean; false values are dropped
        // rather than forwarded.
        if (value as Boolean) {
            collector.emit(value)
        }
    }
}
