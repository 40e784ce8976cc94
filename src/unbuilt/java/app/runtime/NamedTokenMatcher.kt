/*
 * Compares a fixed name with a slice of text and asks matching to stop on an exact hit. construct
 * always throws, carrying the name, and kind 2 makes toString return the name.
 */
package app.runtime

import android.text.TextUtils
import reflect.ObjectProvider

class NamedTokenMatcher(val name: String, val kind: Int) : ComponentOwner, ObjectProvider {

    constructor(name: String) : this(name, 2)

    override fun getSelf(): Any? {
        return this
    }

    override fun construct(): Any? {
        throw com.google.gson.p_2(name)
    }

    override fun shouldContinue(
        query: CharSequence?,
        start: Int,
        end: Int,
        analysisResult: AdLoadAttempt?
    ): Boolean {
        if (TextUtils.equals(query!!.subSequence(start, end), name)) {
            // Keeps the two low flag bits and sets bit 4; for example, flags 9 becomes 1 or 4,
            // which is 5.
            analysisResult!!.flags =
                analysisResult.flags and 3 or 4
            return false
        }
        return true
    }

    override fun toString(): String {
        return if ((kind != 2)) super.toString() else this.name
    }
}
