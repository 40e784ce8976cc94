/*
 * Holds a registry's factories, keyed by the mapping key of each definition's type, qualifier and
 * scope, plus a set of listeners. Equality and hashing rest only on a random UUID made at
 * construction, so two registries are equal only when they share that UUID.
 */
package app.state

import config.AppConfigHolder
import definition.FactoryKey
import factory.AdNetwork
import factory.Listener
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.UUID

class InstanceRegistry(
    val isActive: Boolean
) {
    val uuid = UUID.randomUUID().toString()

    val listeners = HashSet<Listener?>()

    val factoriesByKey =
        HashMap<String, AdNetwork?>()

    val pendingKeys = HashSet<String?>()

    val history = ArrayList<Any?>()

    fun registerFactory(
        instanceFactory: AdNetwork
    ) {
        val key: FactoryKey =
            instanceFactory.definition

        // A later factory with the same key replaces the earlier one, since HashMap keeps one
        // value per key.
        factoriesByKey[
            AppConfigHolder.mappingKey(
                key.type,
                key.qualifier,
                key.scope,
            )
        ] = instanceFactory
    }

    fun addListener(
        instanceFactory: Listener
    ) {
        listeners.add(instanceFactory)
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) {
            return true
        }

        if (o !is InstanceRegistry) {
            return false
        }

        return (
                uuid == o.uuid)
    }

    override fun hashCode(): Int {
        return uuid.hashCode()
    }
}
