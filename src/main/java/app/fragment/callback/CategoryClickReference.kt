/*
 * Forwards a view click to the receiver's onClick, so the fragment can be used where a (View) ->
 * Unit listener is expected. The receiver must be a CategoryFragment.
 */
package app.fragment.callback

import android.view.View
import com.jalviren.screen.funny.pranks.ui.fragment.CategoryFragment

class CategoryClickReference(
    private val receiver: Any?,
    val variant: Int
) : (View) -> Unit {
    override fun invoke(view: View) {
        (receiver as CategoryFragment).onClick(view)
    }
}
