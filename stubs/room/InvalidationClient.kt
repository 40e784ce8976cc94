// Stand-in for Room's multi-instance invalidation client and tracker (androidx.room:room-runtime, renamed): only the members this app calls.
package room

import collection.SafeIterableMap

/** The client side of multi-instance invalidation; it forwards invalidated table names to [tracker]. */
class InvalidationClient(val tracker: InvalidationTracker)

/** Keeps the table observers of one database, each with its wrapper. */
class InvalidationTracker {
    val observers = SafeIterableMap<TableObserver, ObserverWrapper>()
}

/** Observes changes to the named tables. */
abstract class TableObserver(val tables: Array<String>) {
}

/** An observer with the tables it watches. */
class ObserverWrapper(val observer: TableObserver, val tableNames: Array<String>) {
}
