/*
 * A () -> Any factory whose type code, fixed at construction, picks which provider each invoke
 * builds.
 */
package app.ads3

/**
 * Creates the component selected by [type] from the Android component and the service locator.
 */
internal class ComponentFactory2(
    private val component: AndroidComponent,
    private val owner: ServiceLocator,
    private val type: Int
) : () -> Any {

    /**
     * Both branches cast component to ContextHolder, so a component without that type throws
     * ClassCastException; type 0 gives SharedPrefsProvider, any other value EventProvider.
     */
    override fun invoke(): Any = when (type) {
        0 -> {
            (component as ContextHolder).context.let {
                SharedPrefsProvider(it, owner.configHolder)
            }
        }

        else -> {
            (component as ContextHolder).context.let { context ->
                val androidInfo = component.android
                val advertisingIdProvider = owner.permissions.value
                val base64Decoder = component.base64Decoder
                EventProvider(context, androidInfo, advertisingIdProvider, base64Decoder)
            }
        }
    }
}
