/*
 * Passes every PrivacyComponent call unchanged to one delegate that is created when the tracker is
 * built; the companion instance is shared by its callers.
 */
package app.ads3

class DelegatingTracker : PrivacyComponent {
    val delegate: PrivacyComponent = ShimmerUtils.createComponent()
    override fun sanitizeEvent(event: Event) = delegate.sanitizeEvent(event)
    override fun sanitizeRequest(request: Request) = delegate.sanitizeRequest(request)
    override fun sanitizeMetric(metric: Metric) = delegate.sanitizeMetric(metric)
    override fun record(type: String, location: String) = delegate.record(type, location)
    override fun scrubEvent(event: Event) = delegate.scrubEvent(event)
    override fun maskEvent(event: Event) = delegate.maskEvent(event)
    override fun track(event: Event) = delegate.track(event)

    companion object {
        val instance = DelegatingTracker()
    }
}
