/*
 * Ties an RxJava subscription to a view model's lifetime, disposing it when the model is cleared.
 */
package disposables

import androidx.lifecycle.ViewModel
import io.reactivex.rxjava3.disposables.Disposable

object DisposableExtensions {
    /** Disposes [disposable] when [viewModel] is cleared. */
    @JvmStatic
    fun addTo(disposable: Disposable, viewModel: ViewModel) {
        viewModel.addCloseable(AutoCloseable { disposable.dispose() })
    }
}
