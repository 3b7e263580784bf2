package extensions

import viewstate.OrientationFlow

/** Asks the player screen to keep the display on ([keepOn]) or to let it sleep again. */
fun keepScreenOn(orientationFlow: OrientationFlow, keepOn: Boolean) {
    orientationFlow.screenOn.value = keepOn
}
