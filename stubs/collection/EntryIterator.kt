// Stand-in for AndroidX arch-core SafeIterableMap and its entry iterator (androidx.arch.core, renamed): only the members this app calls.
package collection

/** The map Room keeps its table observers in; nothing here adds one, so its iterator walks no entries. */
class SafeIterableMap<K, V> : Iterable<Map.Entry<K, V>> {
    override fun iterator(): Iterator<Map.Entry<K, V>> = EntryIterator(emptyList<Map.Entry<K, V>>().iterator())
}

/** Iterator over a [SafeIterableMap]'s entries. */
class EntryIterator<K, V>(private val entries: Iterator<Map.Entry<K, V>>) : Iterator<Map.Entry<K, V>> {
    override fun hasNext(): Boolean = entries.hasNext()

    override fun next(): Map.Entry<K, V> = entries.next()
}
