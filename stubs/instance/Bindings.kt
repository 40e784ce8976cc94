// Stand-in names for Koin's instance factories (io.insert-koin:koin-core, decompiled under the package `instance`):
// the real koin-core classes under the names the callers use.
package instance

typealias FactoryBinding<T> = org.koin.core.instance.SingleInstanceFactory<T>

typealias ProviderBinding<T> = org.koin.core.instance.FactoryInstanceFactory<T>
