// Stand-in for Koin 1.0 (not served): `module { }` builds a module, a function that binds a fresh
// ModuleDefinition to the context loading it and fills it with the given registrations.
package org.koin.dsl.module

import org.koin.core.KoinContext
import org.koin.dsl.context.ModuleDefinition

typealias Module = (KoinContext) -> ModuleDefinition

fun module(path: String? = "", createOnStart: Boolean = false, override: Boolean = false,
           definition: ModuleDefinition.() -> Unit): Module =
    { koinContext -> ModuleDefinition(path ?: "", createOnStart, override, koinContext).apply(definition) }
