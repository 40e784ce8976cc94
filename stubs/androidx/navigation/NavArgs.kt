// Stand-in for AndroidX NavArgs / NavArgsLazy (androidx.navigation:navigation-common): only the members this app calls.
package androidx.navigation

import android.os.Bundle
import kotlin.reflect.KClass

/** Marks a generated arguments class, which has a `fromBundle(Bundle)` factory. */
interface NavArgs

/** Reads the arguments class from [argumentProducer]'s bundle through its fromBundle, once. */
class NavArgsLazy<Args : NavArgs>(
    private val navArgsClass: KClass<Args>,
    private val argumentProducer: () -> Bundle
) : Lazy<Args> {
    private var cached: Args? = null

    override val value: Args
        get() {
            cached?.let { return it }
            val result = navArgsClass.java.getMethod("fromBundle", Bundle::class.java).invoke(null, argumentProducer())
            @Suppress("UNCHECKED_CAST")
            return (result as Args).also { cached = it }
        }

    override fun isInitialized(): Boolean = cached != null
}
