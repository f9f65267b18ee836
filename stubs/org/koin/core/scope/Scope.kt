// Stand-in for Koin 1.0 (not served): a scope that a request may name; the app names none, so
// every instance lives in the root.
package org.koin.core.scope

class Scope(val id: String)
