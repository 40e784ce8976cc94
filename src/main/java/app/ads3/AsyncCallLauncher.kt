/*
 * Runs callbacks on the main dispatcher, right away or after a delay, each in a new coroutine
 * scope whose job is not kept.
 */
package app.ads3

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AsyncCallLauncher {
    fun launchDelayed(delayMillis: Long, call: () -> Unit) {
        CoroutineScope(Dispatchers.Main).launch {
            delay(delayMillis)
            call()
        }
    }

    fun launch(call: () -> Unit) {
        CoroutineScope(Dispatchers.Main).launch { call() }
    }
}
