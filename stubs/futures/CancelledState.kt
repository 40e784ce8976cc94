// Stand-in for AndroidX concurrent-futures AbstractFuture.Cancellation (renamed by R8): only the members this app calls.
package futures

/** The value a cancelled future holds. */
class CancelledState(val interrupt: Boolean, val cause: Throwable?)
