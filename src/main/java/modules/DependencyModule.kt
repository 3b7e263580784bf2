@file:OptIn(KoinInternalApi::class)

package modules

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.instance.InstanceFactory

/** Koin's Module under the name app/setup/LambdaDispatcher gives it. */
typealias DependencyModule = org.koin.core.module.Module

/** Indexes [factory] in the module under its definition's primary type (what `factory`/`scoped` declarations compile to). */
fun org.koin.core.module.Module.register(factory: InstanceFactory<*>) = indexPrimaryType(factory)
