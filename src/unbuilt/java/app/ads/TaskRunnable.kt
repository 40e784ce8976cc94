/*
 * Runs one of several actions chosen by mode. Mode 0 runs the wrapped Runnable once and then sets
 * flag so that later runs skip it. Mode 1 passes flag to a ConnectivityMonitor, and other modes
 * deliver flag to a BooleanCallback; the second constructor uses mode 3.
 */
package app.ads

import app.callback.BooleanCallback
import app.net.ConnectivityMonitor

class TaskRunnable(
    private val mode: Int,
    private val payload: Any,
    private var flag: Boolean
) : Runnable {

    constructor(callback: Runnable) : this(0, callback, false)
    constructor(listener: BooleanCallback, success: Boolean) : this(3, listener, success)

    override fun run() {
        when (mode) {
            0 -> {
                if (!flag) {
                    (payload as Runnable).run()
                    flag = true
                }
            }
            1 -> (payload as ConnectivityMonitor).onConnectivityChange(flag)
            2 -> {
                com.ironsource.adqualitysdk.sdk.i.a0_2.A(payload)
                throw NullPointerException()
            }
            else -> (payload as BooleanCallback).onResult(flag)
        }
    }
}
