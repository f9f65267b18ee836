// Stand-in for Koin 1.0 (not served): the parameters handed to a definition when it creates an
// instance.
package org.koin.core.parameter

typealias ParameterDefinition = () -> ParameterList

class ParameterList(vararg val values: Any?)

fun emptyParameterDefinition(): ParameterDefinition = { ParameterList() }
