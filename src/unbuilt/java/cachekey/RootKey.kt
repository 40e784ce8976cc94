/*
 * Cache key with the fixed value "_root_". Every RootKey equals every other and hashes alike, and
 * toString returns the raw value.
 */
package cachekey

class RootKey : AdBlocker {
    override val value: String = "_root_"

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is RootKey) {
            return false
        }

        val key = other.value

        if (value != key) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String {
        return value
    }
}
