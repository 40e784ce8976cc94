// Stand-in for Room's query-callback logger (androidx.room:room-runtime, renamed): only the members this app calls.
package core

/** Receives each SQL query with its bound arguments. */
fun interface QueryLogger {
    fun onQuery(sql: String, bindArgs: List<Any?>)
}
