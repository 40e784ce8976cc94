// Stand-in for AndroidX Fragment's strict-mode Violation (androidx.fragment:fragment): only the members this app calls.
package androidx.fragment.app.strictmode

/** A fragment strict-mode policy violation; thrown to enforce the death penalty. */
open class Violation(val fragment: Any?, message: String?) : RuntimeException(message) {
}
