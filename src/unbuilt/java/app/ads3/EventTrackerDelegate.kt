/*
 * Implements EventTracker by passing every call to the wrapped tracker. The extension members run
 * inside with(eventTracker), so the wrapped tracker's versions are called and these overrides do
 * not call themselves.
 */
package app.ads3

class EventTrackerDelegate(val eventTracker: EventTracker) : EventTracker {
    override fun track(event: Event) = eventTracker.track(event)

    override fun trackEvent(type: String, location: String) = eventTracker.trackEvent(type, location)

    override fun Event.enrich() = with(eventTracker) { enrich() }

    override fun Event.decorate() = with(eventTracker) { decorate() }

    override fun Event.sanitize() = with(eventTracker) { sanitize() }

    override fun TrackingConfig.configure() = with(eventTracker) { configure() }

    override fun Metric.annotate() = with(eventTracker) { annotate() }
}
