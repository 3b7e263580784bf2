package app.compose

import org.koin.core.parameter.ParametersDefinition
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import kotlin.reflect.KClass

/** The Koin scope the merged definition bodies (app.di.DefinitionLambda, ViewModelDefinitions) resolve from. */
typealias ComposableSource = Scope

/** The parameters Koin hands a definition body. */
typealias DefinitionParameters = ParametersHolder

/** Scope.get in the order the definition bodies pass its arguments: parameters, class, qualifier. */
@Suppress("UNCHECKED_CAST")
fun <T> Scope.get(parameters: ParametersDefinition?, clazz: KClass<*>, qualifier: Qualifier?): T =
    get(clazz, qualifier, parameters) as T
