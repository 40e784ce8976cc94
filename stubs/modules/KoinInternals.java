// Stand-in helper for the modules/registry adapters: reads two Koin values that Kotlin callers may not touch
// (@PublishedApi internal in io.insert-koin:koin-core) through their public JVM getters.
package modules;

import org.koin.core.module.Module;
import org.koin.core.qualifier.StringQualifier;
import org.koin.core.registry.ScopeRegistry;

public final class KoinInternals {
    private KoinInternals() {
    }

    /** Whether [module] creates its singletons at start. */
    public static boolean createdAtStart(Module module) {
        return module.get_createdAtStart();
    }

    /** The qualifier of Koin's root scope. */
    public static StringQualifier rootScopeQualifier() {
        return ScopeRegistry.Companion.getRootScopeQualifier();
    }
}
