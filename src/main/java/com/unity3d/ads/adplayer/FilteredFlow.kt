package com.unity3d.ads.adplayer

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class FilteredFlow<T> constructor(
    private val source: Flow<T>
): Flow<T> {

    /**
     * Handle collection of the flow by providing filtered collection
     *
     * @param collector Flow collector
     */
    override suspend fun collect(collector: FlowCollector<T>) {
        // Each collection wraps the downstream collector, so only true values reach it while the
        // source is collected once per collector.
        source.collect(FilteredCollector(collector))
    }
}
