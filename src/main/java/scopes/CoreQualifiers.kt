@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package scopes

import org.koin.core.qualifier.StringQualifier
import org.koin.core.registry.ScopeRegistry

/** Koin's core qualifiers: [rootScope] is the root scope's ("_root_"), which every module definition of the app lives in. */
object CoreQualifiers {
    val rootScope: StringQualifier = ScopeRegistry.rootScopeQualifier
}
