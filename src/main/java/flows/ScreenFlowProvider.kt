package flows

/** Provides the flow of a screen's states (what flows.LifecycleStartEffectResult starts). */
interface ScreenFlowProvider
