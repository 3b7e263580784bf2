package app.effects2

/** The screen-effect state a web component takes from Koin; its callers read no member of it yet. */
open class EffectState
