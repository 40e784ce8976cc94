// Stand-in name for Koin's root scope qualifier (io.insert-koin:koin-core, decompiled as registry.RootKeys): only the members this app calls.
package registry

import org.koin.core.qualifier.StringQualifier
import modules.KoinInternals

object RootKeys {
    @JvmStatic
    val rootQualifier: StringQualifier
        get() = KoinInternals.rootScopeQualifier()
}
