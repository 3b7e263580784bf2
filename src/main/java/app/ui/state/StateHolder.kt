package app.ui.state

/** A value a screen reads and sets. */
interface StateHolder<T> {
    var value: T
}
