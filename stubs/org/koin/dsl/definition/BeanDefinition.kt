// Stand-in for Koin 1.0 (not served): one registration, its type(s), kind and the function that
// creates the instance. types, path and attributes may be passed as null for their defaults.
package org.koin.dsl.definition

import kotlin.reflect.KClass
import org.koin.core.parameter.ParameterList
import org.koin.dsl.path.Path

typealias Definition<T> = ParameterList.() -> T

class BeanDefinition<T>(
    val name: String = "",
    val primaryType: KClass<*>,
    types: List<KClass<*>>? = null,
    path: Path? = null,
    val kind: Kind,
    val isEager: Boolean = false,
    val allowOverride: Boolean = false,
    attributes: HashMap<String, Any>? = null,
    val definition: Definition<T>
) {
    val types: List<KClass<*>> = types ?: emptyList()
}
