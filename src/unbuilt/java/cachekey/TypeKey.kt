/*
 * Cache key built from the full name that TypeNames gives a UnitStats. Keys compare and hash by
 * that string, and toString wraps it as q:'name'.
 */
package cachekey

import model.UnitStats
import naming.TypeNames

class TypeKey(type: UnitStats) : AdBlocker {
    override val value: String = TypeNames.fullName(type)

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        // Requires the exact class, so a different key type holding the same string is never
        // equal.
        if (other == null || javaClass != other.javaClass) {
            return false
        }

        val key = other as TypeKey

        if (value != key.value) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String {
        return "q:'$value'"
    }
}
