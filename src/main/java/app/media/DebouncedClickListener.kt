/*
 * Runs the click action only when at least 500 ms of elapsed-realtime clock have passed since the
 * last accepted click.
 */
package app.media

import android.view.View

class DebouncedClickListener(val action: (View) -> Unit) : android.view.View.OnClickListener {
    var lastClickTime = 0L
    val debounceMillis = 500

    override fun onClick(view: android.view.View) {
        val now = android.os.SystemClock.elapsedRealtime()
        if (now - lastClickTime < debounceMillis) return
        lastClickTime = now
        action(view)
    }
}
