package scopes

import org.koin.core.qualifier.Qualifier
import org.koin.dsl.ScopeDSL

/** Koin's scope declaration under the name app/setup/LambdaDispatcher gives it. */
typealias ScopeDsl = ScopeDSL

/** The qualifier of the scope being declared. */
val ScopeDSL.qualifier: Qualifier
    get() = scopeQualifier
