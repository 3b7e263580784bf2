package app.effects2

/** Edges, in pixels, that an effect keeps clear: the consent dialog's padding at start. */
data class EffectRect(val left: Int, val top: Int, val right: Int, val bottom: Int)
