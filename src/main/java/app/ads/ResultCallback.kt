package app.ads

/**
 * Outcome of one ad load: the loaded ad, or the reason it failed (wrapped in a
 * NullPointerException, which is how the loaders pass it on).
 */
interface ResultCallback<T> {
    fun onSuccess(data: T)

    /**
     * Failures arrive as this exception type, not as an error code.
     */
    fun onError(e: NullPointerException)
}
