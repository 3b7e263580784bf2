package buttonstate

import layout.LayoutBounds

/** The shared holder of the layout bounds stored last (ComponentRenderer.storePeldaLio), resolved from Koin. */
class ButtonState {
    var layoutBounds: LayoutBounds? = null
}
