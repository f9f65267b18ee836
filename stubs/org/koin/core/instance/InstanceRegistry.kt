// Stand-in for Koin 1.0 (not served): holds the declared definitions and the created singletons,
// and answers instance requests.
package org.koin.core.instance

import java.util.IdentityHashMap
import org.koin.dsl.definition.BeanDefinition
import org.koin.dsl.definition.Kind

class InstanceRegistry {
    private val definitions = ArrayList<BeanDefinition<*>>()
    private val singles = IdentityHashMap<BeanDefinition<*>, Any>()

    /** A second definition of the same name and type replaces the first only where override is allowed. */
    @Synchronized
    internal fun declare(definition: BeanDefinition<*>, override: Boolean) {
        val index = definitions.indexOfFirst { it.name == definition.name && it.primaryType == definition.primaryType }
        if (index >= 0) {
            if (!override && !definition.allowOverride) {
                throw IllegalStateException("Already existing definition for ${definition.primaryType.java.name} (name '${definition.name}')")
            }
            definitions.removeAt(index)
        }
        definitions.add(definition)
    }

    /** A single is created on its first request and kept; a factory creates a new instance every time. */
    @Suppress("UNCHECKED_CAST")
    @Synchronized
    fun <T> resolve(request: InstanceRequest): T {
        val definition = definitions.lastOrNull {
            (request.name.isEmpty() || it.name == request.name) &&
                (it.primaryType == request.clazz || request.clazz in it.types)
        } ?: throw IllegalStateException(
            "No definition found for ${request.clazz.java.name}" + if (request.name.isEmpty()) "" else " (name '${request.name}')")
        if (definition.kind == Kind.Factory) return definition.definition(request.parameters()) as T
        singles[definition]?.let { return it as T }
        val instance = definition.definition(request.parameters())
        singles[definition] = instance
        return instance as T
    }
}
