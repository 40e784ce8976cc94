package viewmodel

import android.os.Looper
import androidx.lifecycle.MutableLiveData

/**
 * A MutableLiveData that screens and callbacks can set from any thread with one call: on the main
 * thread the value is set at once, elsewhere it is posted to the main thread. update, send and post
 * are the names the callers use for that one step.
 */
open class LiveValue<T> : MutableLiveData<T>() {

    fun update(value: T) = emit(value)

    fun send(value: T) = emit(value)

    fun post(value: T) = emit(value)

    private fun emit(value: T) {
        // setValue must run on the main thread. Other threads post, and several posts before the
        // main thread runs deliver only the last value.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            setValue(value)
        } else {
            postValue(value)
        }
    }
}
