/*
 * Exposes the EventTrackerImpl constructor as a two-argument function, with one shared instance.
 */
package app.ads3

class TrackerConstructorRef : (String, EventTrackerExtensions) -> EventTrackerImpl {
    override fun invoke(networkId: String, tracker: EventTrackerExtensions) = EventTrackerImpl(networkId, tracker)
    companion object { @JvmField val instance = TrackerConstructorRef() }
}
