@file:OptIn(KoinInternalApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package modules

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.instance.SingleInstanceFactory

/** Koin's Module under the name the decompiled module bodies (app.di.modules3.DiModuleBlock) give it, with its members under theirs. */
typealias Module = org.koin.core.module.Module

/** Whether the module's singles are created at the start. */
val Module.createdAtStart: Boolean
    get() = _createdAtStart

/** The singles created at the start. */
val Module.definitions: LinkedHashSet<SingleInstanceFactory<*>>
    get() = eagerInstances

/** The modules loaded with this one. */
val Module.includes: MutableList<Module>
    get() = includedModules as MutableList<Module>
