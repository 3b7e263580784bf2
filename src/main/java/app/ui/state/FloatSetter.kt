package app.ui.state

/** Sets a float a screen reads (a progress, a fraction). */
fun interface FloatSetter {
    operator fun invoke(value: Float)
}
