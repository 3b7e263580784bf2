package instances

import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.InstanceFactory
import org.koin.core.instance.SingleInstanceFactory

/** Koin's instance factories under the names the decompiled module bodies (app.di.modules3.DiModuleBlock) give them. */
typealias ModuleBinding = InstanceFactory<*>

typealias ModuleDefinition = SingleInstanceFactory<*>

typealias FactoryDefinition<T> = FactoryInstanceFactory<T>
