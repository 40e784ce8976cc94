// Stand-in for Room's multi-instance invalidation client and tracker (androidx.room:room-runtime, renamed): only the members this app calls.
package room

import collection.SafeIterableMap

/** The client side of multi-instance invalidation; it forwards invalidated table names to [tracker]. */
class InvalidationClient(val tracker: InvalidationTracker)

/** Keeps the table observers of one database, each with its wrapper. */
class InvalidationTracker {
    val observers = SafeIterableMap<TableObserver, ObserverWrapper>()

    fun addObserver(observer: TableObserver) {
        observers.putIfAbsent(observer, ObserverWrapper(observer, observer.tables))
    }
}

/** Observes changes to the named tables. */
abstract class TableObserver(val tables: Array<String>) {
    abstract fun onInvalidated(tables: Set<String>)
}

/** An observer with the tables it watches. */
class ObserverWrapper(val observer: TableObserver, val tableNames: Array<String>) {
    fun notifyByTableNames(invalidated: Array<String>) {
        val hit = tableNames.filter { name -> invalidated.any { it.equals(name, ignoreCase = true) } }.toSet()
        if (hit.isNotEmpty()) observer.onInvalidated(hit)
    }
}
