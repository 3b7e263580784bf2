package definitions

import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind

/** Koin's definition and its kind under the names app/setup/LambdaDispatcher gives them. */
typealias DependencyDefinition<T> = BeanDefinition<T>

typealias DefinitionKind = Kind
