/*
 * Lazy initializer for EventDispatcher: type 0 builds a FirebaseReporter and any other value
 * builds a FacebookReporter, both with owner's context.
 */
package analytics

class ProviderInitializer(val owner: EventDispatcher, val type: Int) : Function0<Any> {
    override fun invoke(): Any {
        return when (type) {
            0 -> {
                FirebaseReporter(owner.context)
            }

            else -> {
                FacebookReporter(owner.context)
            }
        }
    }
}
