// Stand-in for AndroidX NavArgs / NavArgsLazy (androidx.navigation:navigation-common): only the members this app calls.
package androidx.navigation

import android.os.Bundle
import java.lang.reflect.Modifier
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
            val arguments = argumentProducer()
            val type = navArgsClass.java
            val static = type.methods.firstOrNull {
                it.name == "fromBundle" && Modifier.isStatic(it.modifiers) && it.parameterTypes.contentEquals(arrayOf(Bundle::class.java))
            }
            val result = if (static != null) {
                static.invoke(null, arguments)
            } else {
                val companion = type.getField("Companion").get(null)
                companion.javaClass.getMethod("fromBundle", Bundle::class.java).invoke(companion, arguments)
            }
            @Suppress("UNCHECKED_CAST")
            return (result as Args).also { cached = it }
        }

    override fun isInitialized(): Boolean = cached != null
}
