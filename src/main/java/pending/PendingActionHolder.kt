package pending

/**
 * Keeps an action to run once a result comes back (ActionDispatcher kind 1 runs it on the result,
 * then clears it so it runs at most once).
 */
class PendingActionHolder {
    /**
     * Null when nothing waits; setting it again replaces an action not yet run.
     */
    var pendingAction: Runnable? = null
}
