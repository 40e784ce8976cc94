/*
 * A base class for a request to a uri with a priority and an optional file. Only deliverResult is
 * abstract; the other hooks return empty results or do nothing. Progress counters are plain vars,
 * while state is an AtomicReference that starts as QUEUED.
 */
package app.ads3

import app.core.ObjectHolder
import java.io.File
import java.security.NoSuchAlgorithmException
import java.util.concurrent.atomic.AtomicReference

abstract class RequestTask(
    val method: FeatureSource,
    val uri: String,
    val priority: Priority,
    val file: File?
) {
    open fun buildResponse(input: NetworkResponse): JsonAdResult = JsonAdResult(null, null);
    @Throws(NoSuchAlgorithmException::class)
    open fun createDigest(): ObjectHolder = ObjectHolder();
    open fun onResult(response: Any?, input: NetworkResponse) = Unit;
    abstract fun deliverResult(error: errors.AdErrorInfo, input: NetworkResponse);
    open fun onRedirect(uri: String, errorCount: Long) = Unit;

    var bytesReceived = 0L
    var totalBytes = 0L
    var lastUpdate = 0L
    val state = AtomicReference<RequestState>(RequestState.QUEUED)
    /**
     * Counting starts at 1.
     */
    var attempts = 1

    /**
     * Succeeds only while the state is still QUEUED; otherwise it returns false and leaves the
     * state unchanged.
     */
    fun cancelIfQueued(): Boolean = state.compareAndSet(RequestState.QUEUED, RequestState.CANCELED)

}
