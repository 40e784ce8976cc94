// Stand-in for RxJava's Completable and Completable.fromAction (io.reactivex.rxjava3, decompiled under the package
// `completable`): only the members this app calls.
package completable

import disposables.Disposable
import schedulers.Scheduler

/** Told how a [Completable] ended. */
interface CompletableObserver {
    fun onSubscribe(d: Disposable)

    fun onComplete()

    fun onError(e: Throwable)
}

/** A deferred computation that completes or fails, started by [subscribe]. */
abstract class Completable {
    protected abstract fun subscribeActual(observer: CompletableObserver)

    fun subscribe(observer: CompletableObserver) {
        subscribeActual(observer)
    }

    /** Subscribes upstream (so runs the work) on [scheduler]. */
    fun subscribeOn(scheduler: Scheduler): Completable {
        val upstream = this
        return object : Completable() {
            override fun subscribeActual(observer: CompletableObserver) {
                scheduler.schedule(Runnable { upstream.subscribe(observer) })
            }
        }
    }

    /** Delivers the end (complete or error) on [scheduler]. */
    fun observeOn(scheduler: Scheduler): Completable {
        val upstream = this
        return object : Completable() {
            override fun subscribeActual(observer: CompletableObserver) {
                upstream.subscribe(object : CompletableObserver {
                    override fun onSubscribe(d: Disposable) = observer.onSubscribe(d)

                    override fun onComplete() = scheduler.schedule(Runnable { observer.onComplete() })

                    override fun onError(e: Throwable) = scheduler.schedule(Runnable { observer.onError(e) })
                })
            }
        }
    }
}

/** Runs [task] when subscribed; completes when it returns, fails with what it throws. */
class CompletableFromTask(private val task: Runnable) : Completable() {
    override fun subscribeActual(observer: CompletableObserver) {
        val disposable = Disposable.empty()
        observer.onSubscribe(disposable)
        if (disposable.isDisposed) return
        try {
            task.run()
        } catch (e: Throwable) {
            if (!disposable.isDisposed) observer.onError(e)
            return
        }
        if (!disposable.isDisposed) observer.onComplete()
    }
}
