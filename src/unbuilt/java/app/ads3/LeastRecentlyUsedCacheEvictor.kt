package app.ads3

import app.cache.Cache
import app.cache.CacheEvictor
import app.cache.CacheImpl
import app.cache.CacheSpan
import java.util.TreeSet

/**
 * Evicts cache spans in the order of its span set until the cache fits into its maximum size and
 * reports every evicted key to the evict callback.
 */
class LeastRecentlyUsedCacheEvictor
/**
 * @param maxSize The maximum total length of spans to keep in the cache.
 */
    (private val maxSize: Long, private val evictUrlCallback: UrlCallback) : CacheEvictor {
    // The span set comes from a shared factory and is only built on first use, through the lazy
    // delegate below.
    private val treeSetFactory = cacheSpans

    private var currentSize: Long = 0
    private val spans: TreeSet<CacheSpan> by lazy(treeSetFactory)

    // CacheEvictor implementation.

    override fun onSpanAdded(cache: Cache, span: CacheSpan) {
        spans.add(span)
        currentSize += span.length
        // Zero required space: evicts only until the spans already counted fit within maxSize.
        evictToFit(cache, 0)
    }

    override fun onSpanRemoved(cache: Cache, span: CacheSpan) {
        spans.remove(span)
        currentSize -= span.length
    }

    private fun evictToFit(cache: Cache, requiredSpace: Long) {
        // Stops when the set is empty, so a size that still exceeds maxSize cannot loop forever.
        while (currentSize + requiredSpace > maxSize && !spans.isEmpty()) {
            val leastRecentlyUsed = spans.first()
            kotlin.jvm.internal.q_2.c("evictCache() - ${leastRecentlyUsed.key}", null)
            // Removing the span calls back into onSpanRemoved, which lowers currentSize and ends
            // the loop.
            synchronized(cache as CacheImpl) {
                cache.removeSpan(leastRecentlyUsed)
            }
            val key = leastRecentlyUsed.key
            // Iterates a snapshot so removing a listener does not disturb the iteration; only the
            // first listener with a matching key is removed.
            snapshotOf(evictUrlCallback.listeners()).firstOrNull { it.key() == key }?.also {
                evictUrlCallback.removeListener(it)
            }
        }
    }

}
