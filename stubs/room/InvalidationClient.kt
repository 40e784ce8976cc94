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
    /** Whether this observer forwards changes to other instances; those are not told again. */
    open val isRemote: Boolean get() = false

    abstract fun onInvalidated(tables: Set<String>)
}

/** An observer with the tables it watches. */
class ObserverWrapper(val observer: TableObserver, val tableNames: Array<String>) {
    /** Tells the observer which of its tables are among [tables], if any (names compared ignoring case). */
    fun notifyByTableNames(tables: Array<String>) {
        val invalidated = tableNames.filter { name -> tables.any { it.equals(name, ignoreCase = true) } }.toSet()
        if (invalidated.isNotEmpty()) observer.onInvalidated(invalidated)
    }
}
