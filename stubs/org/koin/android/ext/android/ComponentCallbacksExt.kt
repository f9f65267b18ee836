// Stand-in for Koin 1.0 Android (org.koin:koin-android, not served): starts the container with the
// Android Context and the app's modules, and lets activities, fragments and services reach it
// (getKoin, inject, get).
package org.koin.android.ext.android

import android.app.Application
import android.content.ComponentCallbacks
import android.content.Context
import org.koin.core.KoinContext
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterDefinition
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.core.scope.Scope
import org.koin.dsl.definition.BeanDefinition
import org.koin.dsl.definition.Kind
import org.koin.dsl.module.Module
import org.koin.dsl.module.module

@Volatile
private var started: KoinContext? = null

/** Each start makes a new container, so a new Application (one per Robolectric test) starts afresh. */
fun ComponentCallbacks.startKoin(androidContext: Context, modules: List<Module>): KoinContext {
    val androidModule = module {
        val types = if (androidContext is Application) listOf(Application::class) else emptyList()
        definitions.add(BeanDefinition("", Context::class, types, null, Kind.Single, false, false, null) { androidContext })
    }
    val context = KoinContext()
    context.loadModules(listOf(androidModule) + modules)
    started = context
    return context
}

fun ComponentCallbacks.getKoin(): KoinContext =
    started ?: throw IllegalStateException("Koin is not started: call startKoin(context, modules) first")

inline fun <reified T : Any> ComponentCallbacks.inject(name: String = "", scope: Scope? = null,
                                                       noinline parameters: ParameterDefinition = emptyParameterDefinition()): Lazy<T> =
    lazy { get<T>(name, scope, parameters) }

inline fun <reified T : Any> ComponentCallbacks.get(name: String = "", scope: Scope? = null,
                                                    noinline parameters: ParameterDefinition = emptyParameterDefinition()): T =
    getKoin().instanceRegistry.resolve(InstanceRequest(name, T::class, scope, parameters))
