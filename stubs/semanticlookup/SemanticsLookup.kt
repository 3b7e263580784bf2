// Stand-in for Compose's SemanticsConfiguration.getOrNull under the name decompiled app/app/shared/SharedHelpers.kt gives it.
package semanticlookup

import semanticstree.SemanticsConfig

object SemanticsLookup {
    fun getOrNull(config: SemanticsConfig, key: Any): Any? = config.props[key]
}
