package app.ads3

/**
 * A `() -> T` factory that captures two fixed arguments ([owner] and [dependencies]) and uses
 * a [variant] integer discriminator to decide which concrete object to construct at invocation time.
 */
class DependencyFactory<T : Any>(
    private val owner: ServiceComponent,
    private val dependencies: TrackerComponent,
    private val variant: Int
) : () -> T {

    /**
     * Callers must request T as ConfigRequest for variant 0 or TrackingRequest otherwise; a wrong
     * T fails only at the caller's use site.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = when (variant) {
        // Both branches need owner to be a ServiceLocator and dependencies a LazyTrackerComponent,
        // or the casts throw.
        0 -> ConfigRequest(
            (owner as ServiceLocator).networkManager,
            owner.session,
            (dependencies as LazyTrackerComponent).privacyComponent,
            owner.adCache
        ) as T
        else -> TrackingRequest(
            (owner as ServiceLocator).networkManager,
            owner.session,
            (dependencies as LazyTrackerComponent).privacyComponent,
            owner.adCache
        ) as T
    }
}
