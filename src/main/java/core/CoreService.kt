package core

/** The core service app.di.modules2.CoreModule provides (definitions.DefinitionLambdas(18)). */
class CoreService
