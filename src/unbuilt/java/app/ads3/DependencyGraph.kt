/*
 * Holds the SDK's dependencies as Kotlin lazy values built from the given components. Each factory
 * runs at most once, on the first read of its value, and none runs when the graph is constructed.
 */
package app.ads3

class DependencyGraph(androidComponent: AndroidComponent, executorComponent: ExecutorComponent, applicationComponent: Components, openMeasurementComponent: OpenMeasurementComponent, trackerComponent: TrackerComponent) {

    /**
     * This factory and the one for openMeasurementDependency also receive the graph itself.
     */
    val executorDependency = lazy(DependencyFactory2(androidComponent, executorComponent, this, applicationComponent, 1))

    init {
        // Created but never stored
        lazy(ProviderFunction(this, applicationComponent, trackerComponent, 7))
    }

    val openMeasurementDependency = lazy(DependencyFactory2(androidComponent, applicationComponent, this, openMeasurementComponent, 2))

    val secondaryTrackerDependency = lazy(DependencyFactory(applicationComponent, trackerComponent, 1))

    val primaryTrackerDependency = lazy(DependencyFactory(applicationComponent, trackerComponent, 0))

    val androidDependency = lazy(ComponentProvider(androidComponent, 8))

    val displayDependency = lazy(ProviderFunction(androidComponent, applicationComponent, openMeasurementComponent, 1))
}
