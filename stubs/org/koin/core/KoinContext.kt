// Stand-in for Koin 1.0 (org.koin:koin-core, not served): the container that modules are loaded
// into; it holds the registry that resolves instances.
package org.koin.core

import org.koin.core.instance.InstanceRequest
import org.koin.core.instance.InstanceRegistry
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.definition.Kind
import org.koin.dsl.module.Module

class KoinContext {
    val instanceRegistry = InstanceRegistry()

    /** Declares every definition of the modules, then creates the eager singletons. */
    internal fun loadModules(modules: List<Module>) {
        val loaded = modules.map { it(this) }
        for (module in loaded) {
            for (definition in module.definitions) instanceRegistry.declare(definition, module.override)
        }
        for (module in loaded) {
            for (definition in module.definitions) {
                if (definition.kind == Kind.Single && (definition.isEager || module.createOnStart)) {
                    instanceRegistry.resolve<Any>(InstanceRequest(definition.name, definition.primaryType, null, emptyParameterDefinition()))
                }
            }
        }
    }
}
