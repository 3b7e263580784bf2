package bindings

import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.ScopedInstanceFactory

/** Koin's instance factories under the names app/setup/LambdaDispatcher's scope registrations give them: a new instance per lookup. */
typealias ModuleBinding<T> = FactoryInstanceFactory<T>

/** One instance per scope. */
typealias ScopedBinding<T> = ScopedInstanceFactory<T>
