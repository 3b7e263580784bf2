// Stand-in for Compose's offset-shifting interaction source under its renamed name (library
// internals): the offset added to presses and the shifted copy of each press.
package app.render.offset

import app.render.RenderEvent

class OffsetState(var offset: Long) {
    val mapped = HashMap<RenderEvent.Draw, RenderEvent.Draw>()
}
