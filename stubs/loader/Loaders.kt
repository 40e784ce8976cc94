// Stand-in for AndroidX Startup's initializer plumbing (androidx.startup, renamed package): only the members this app calls.
package loader

import android.content.Context

/** Registry of the initializers that already ran. */
class LoaderRegistry {
    val initialized = HashMap<Class<*>, Any?>()
}

/** An initializer's result. */
interface Loader {
    val context: Context
}

/** Makes the [Loader] for a registry. */
interface LoaderFactory {
    fun create(context: LoaderRegistry): Loader
}

/** A loader bound to [context]; [mode] 0 uses the context as given, 1 its application context. */
class ContextLoader(context: Context, val mode: Int) : Loader {
    override val context: Context = if (mode == 1) context.applicationContext ?: context else context
}
