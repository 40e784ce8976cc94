/*
 * Runs one of three callbacks chosen by kind against the captured target. Kind 0 maps a regex
 * match through a lookup map, kind 1 clears a RequestState's pending value, and any other kind
 * stores an AppSetIdInfo's id and scope in a UserIdentity.
 */
package app.ads3

import com.google.android.gms.appset.AppSetIdInfo

class TaggedCallback(val target: Any?, val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val tag = p1 as MatchResult
                (target as Map<*, *>).get(tag.value) as String? ?: tag.value
            }

            1 -> {
                (target as RequestState).pending = null
                Unit
            }

            else -> {
                val info = p1 as AppSetIdInfo?
                val identity = target as UserIdentity
                // A null info leaves the stored id and scope untouched.
                if (info != null) {
                    identity.idHolder.value.set(info.getId())
                    identity.scopeHolder.value.set(info.getScope())
                } else {
                    identity.javaClass
                }
                Unit
            }
        }
    }
}
