// Stand-in for Koin 1.0 (not served): a module path; every module of the app sits at the root.
package org.koin.dsl.path

class Path(val name: String = ROOT, val parent: Path? = null) {
    companion object {
        const val ROOT = ""

        @JvmStatic
        fun root() = Path()
    }
}
