// Stand-in names for Koin's BeanDefinition and Kind (io.insert-koin:koin-core, decompiled under the package `definition`):
// adapters over the real koin-core classes; only the members this app calls.
package definition

import org.koin.core.definition.BeanDefinition
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import kotlin.reflect.KClass

typealias Kind = org.koin.core.definition.Kind

/** A definition without a qualifier, as the compiled `single {}` / `factory {}` calls build it. */
fun <T> Definition(
    scopeQualifier: Qualifier,
    primaryType: KClass<*>,
    definition: (Scope, ParametersHolder) -> T,
    kind: Kind,
    secondaryTypes: List<KClass<*>>,
): BeanDefinition<T> = BeanDefinition(scopeQualifier, primaryType, null, definition, kind, secondaryTypes)
