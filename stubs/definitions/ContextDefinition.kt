// Stand-in for koin-android's `androidContext` module declarations (io.insert-koin:koin-android, decompiled under the
// name definitions.ContextDefinition): only the members this app calls.
package definitions

import android.app.Application
import android.content.Context
import org.koin.core.module.Module
import org.koin.dsl.bind

/**
 * Declares the Android context in a Koin module: [kind] 1 an Application, also bound as Context;
 * any other kind a plain Context.
 */
class ContextDefinition(val context: Context, val kind: Int) : (Module) -> Unit {
    override fun invoke(module: Module) {
        if (kind == 1) {
            module.single<Application> { context as Application } bind Context::class
        } else {
            module.single<Context> { context }
        }
    }
}
