package app.player.session

/** Holds the lifecycle-start effect of a stream and whether the stream is live (app.di.DefinitionLambda(13)). */
class StreamingStateManager(val startEffect: LifecycleStartEffectResult, val isLive: Boolean)
