/*
 * Builds the ProviderHolder only when instance.value is first read.
 */
package app.ads3

class DependencyHolder(
    androidComponent: AndroidComponent,
    trackerComponent: TrackerComponent
) {
    val instance = lazy {
        ProviderHolder(androidComponent, trackerComponent)
    }
}
