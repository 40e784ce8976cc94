package holders

/**
 * A value made on first use (and then kept), thread-safe.
 */
class LazyValue<T>(initializer: () -> T) {
    /**
     * By default, lazy runs the initializer at most once across threads. If the initializer
     * throws, the next read tries again.
     */
    private val lazyValue: T by lazy(initializer)

    fun getValue(): T = lazyValue
}
