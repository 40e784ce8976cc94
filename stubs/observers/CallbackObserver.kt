// Stand-in for RxJava's CallbackCompletableObserver (io.reactivex.rxjava3, decompiled under the package `observers`):
// only the members this app calls.
package observers

import completable.CompletableObserver
import disposables.Disposable

/** Calls [onComplete] or [onError] when the Completable ends, unless disposed first. */
class CallbackObserver(
    private val onError: (Throwable) -> Unit,
    private val onComplete: () -> Unit,
) : CompletableObserver, Disposable {
    @Volatile
    private var upstream: Disposable? = null

    @Volatile
    override var isDisposed: Boolean = false
        private set

    override fun onSubscribe(d: Disposable) {
        upstream = d
        if (isDisposed) d.dispose()
    }

    override fun onComplete() {
        if (!isDisposed) onComplete.invoke()
    }

    override fun onError(e: Throwable) {
        if (!isDisposed) onError.invoke(e)
    }

    override fun dispose() {
        isDisposed = true
        upstream?.dispose()
    }
}
