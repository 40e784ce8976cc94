/*
 * Wraps block in ViewLifecycleActionCoroutine on the view lifecycle; the result of type R is
 * discarded.
 */
package app.ui

import androidx.fragment.app.Fragment
import extensions.FragmentHelper

suspend fun <R> Fragment.runViewLifecycle(block: () -> R) {
    FragmentHelper.withViewLifecycle(viewLifecycleOwner.lifecycle, ViewLifecycleActionCoroutine(block))
}
