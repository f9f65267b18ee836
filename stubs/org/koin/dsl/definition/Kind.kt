// Stand-in for Koin 1.0 (not served): a single is created once, a factory on every request.
package org.koin.dsl.definition

enum class Kind { Single, Factory }
