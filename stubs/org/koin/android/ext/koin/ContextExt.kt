// Stand-in for Koin 1.0 Android (org.koin:koin-android, not served): the Android Context that
// startKoin registered, for use inside definitions.
package org.koin.android.ext.koin

import android.content.Context
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition

fun ModuleDefinition.androidContext(): Context =
    koinContext.instanceRegistry.resolve(InstanceRequest("", Context::class, null, emptyParameterDefinition()))
