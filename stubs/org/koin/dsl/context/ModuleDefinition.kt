// Stand-in for Koin 1.0 (not served): a module bound to the context that loads it; it collects
// the definitions and offers the DSL (single, factory, get) used inside `module { }`.
package org.koin.dsl.context

import org.koin.core.KoinContext
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterDefinition
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.definition.BeanDefinition
import org.koin.dsl.definition.Definition
import org.koin.dsl.definition.Kind

class ModuleDefinition(
    val path: String,
    val createOnStart: Boolean,
    val override: Boolean,
    val koinContext: KoinContext
) {
    val definitions = ArrayList<BeanDefinition<*>>()

    inline fun <reified T : Any> single(name: String = "", createOnStart: Boolean = false, override: Boolean = false,
                                        noinline definition: Definition<T>): BeanDefinition<T> =
        BeanDefinition(name, T::class, null, null, Kind.Single, createOnStart, override, null, definition).also { definitions.add(it) }

    inline fun <reified T : Any> factory(name: String = "", override: Boolean = false,
                                         noinline definition: Definition<T>): BeanDefinition<T> =
        BeanDefinition(name, T::class, null, null, Kind.Factory, false, override, null, definition).also { definitions.add(it) }

    inline fun <reified T : Any> get(name: String = "", noinline parameters: ParameterDefinition = emptyParameterDefinition()): T =
        koinContext.instanceRegistry.resolve(InstanceRequest(name, T::class, null, parameters))
}
