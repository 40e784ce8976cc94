// Stand-in for RxJava's Disposable and RxKotlin's `Disposable.addTo` (io.reactivex.rxjava3 / rxkotlin, decompiled under
// the package `disposables`): only the members this app calls.
package disposables

import androidx.lifecycle.ViewModel

/** A subscription that can be cancelled. */
interface Disposable {
    fun dispose()

    val isDisposed: Boolean

    companion object {
        fun empty(): Disposable = object : Disposable {
            @Volatile
            override var isDisposed = false

            override fun dispose() {
                isDisposed = true
            }
        }
    }
}

object DisposableExtensions {
    /** Disposes [disposable] when [viewModel] is cleared. */
    @JvmStatic
    fun addTo(disposable: Disposable, viewModel: ViewModel) {
        viewModel.addCloseable(AutoCloseable { disposable.dispose() })
    }
}
