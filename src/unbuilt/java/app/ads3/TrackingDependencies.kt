/*
 * Groups the network, cache and tracker objects, and exposes the tracker through its EventTracker
 * interface.
 */
package app.ads3

class TrackingDependencies(
        val networkService: NetworkService,
        val trackingEventCache: TrackingPreferences,
        eventTracker: EventTrackerImpl
) {

    val jsonFactory: Function1<*, *> = DefaultJsonFactory
    val eventTracker: EventTracker = eventTracker
}
