/*
 * Callable that reports a source's type name and location to a TrackingListener.
 */
package app.ads3

class ListenerAction(val source: ListenerSource, val kind: Int) :
        (TrackingListener) -> Unit {

    override fun invoke(listener: TrackingListener) {
        // Only kind 0 reports success; every other value reports a request with zero and null.
        when (kind) {
            0 -> listener.onSuccess(source.typeName(), source.location())
            else -> listener.onRequest(source.typeName(), source.location(), 0L, null)
        }
    }
}
