// Stand-in for WorkManager's Data (androidx.work:work-runtime): only the members this app calls.
package androidx.work

/** Key-value input of a work request. */
class Data private constructor(private val values: Map<String, Any?>) {
    fun getInt(key: String, defaultValue: Int): Int = values[key] as? Int ?: defaultValue

    class Builder {
        private val values = HashMap<String, Any?>()

        fun putInt(key: String, value: Int) = apply { values[key] = value }

        fun build(): Data = Data(HashMap(values))
    }

    companion object {
        @JvmField
        val EMPTY = Data(emptyMap())
    }
}
