package viewstate

import app.state3.BooleanStateGate

/** Receives the screen's orientation and display changes (LayoutState). */
interface LayoutStateHolder {
    fun onOrientationChanged(isLandscape: Boolean)

    fun onDisplayChanged(gate: BooleanStateGate, isLargeScreen: Boolean)
}
