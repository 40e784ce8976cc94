/*
 * Abstract contract that turns an untyped input into a launch Intent and parses a result code and
 * Intent into an untyped output.
 */
package activitycontract

import android.content.Intent
import androidx.activity.ComponentActivity
import contract.SynchronousResult

abstract class ActivityContract {
    /**
     * By default returns null, meaning no result is available without launching.
     */
    open fun getSynchronousResult(context: ComponentActivity, input: Any?): SynchronousResult? {
        return null
    }

    abstract fun createIntent(context: ComponentActivity, input: Any?): Intent

    abstract fun parseResult(resultCode: Int, intent: Intent?): Any?
}
