package app.components

/** An item of a component list; app.di.DefinitionLambda(12) keys it by its class name and index. */
class ComponentItem
