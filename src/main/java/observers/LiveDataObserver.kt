package observers

import androidx.lifecycle.Observer

/**
 * The app's LiveData observers (one R8 lambda group): each passes the new value to [block], a
 * `(value) -> Any?` such as ActionDispatcher; [kind] tells the call sites apart (kind 8: the selected
 * air horn of AirHornItemFragment).
 */
class LiveDataObserver(val kind: Int, private val block: Any) : Observer<Any?> {
    /**
     * block must be a one-argument function; anything else fails with ClassCastException on the
     * first change.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        (block as (Any?) -> Any?).invoke(value)
    }
}
