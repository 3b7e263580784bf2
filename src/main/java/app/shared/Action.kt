package app.shared

/** An action handed to a streaming-state effect as its first definition parameter (app.di.DefinitionLambda(13)). */
interface Action
