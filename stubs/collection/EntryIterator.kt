// Stand-in for AndroidX arch-core SafeIterableMap and its entry iterator (androidx.arch.core, renamed): only the members this app calls.
package collection

/** Insertion-ordered map whose iterator walks its entries; Room keeps its table observers in one. */
class SafeIterableMap<K, V> : Iterable<Map.Entry<K, V>> {
    private val map = LinkedHashMap<K, V>()

    override fun iterator(): Iterator<Map.Entry<K, V>> = EntryIterator(map.entries.toList().iterator())
}

/** Iterator over a snapshot of a [SafeIterableMap]'s entries. */
class EntryIterator<K, V>(private val entries: Iterator<Map.Entry<K, V>>) : Iterator<Map.Entry<K, V>> {
    override fun hasNext(): Boolean = entries.hasNext()

    override fun next(): Map.Entry<K, V> = entries.next()
}
