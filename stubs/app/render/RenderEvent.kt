// Stand-in for Compose's press interactions under their renamed names (library internals): a press
// at a packed position, its release and its cancel; other interactions (hover, focus) are Other.
package app.render

sealed class RenderEvent {
    class Draw(val position: Long) : RenderEvent()
    class Clear(val draw: Draw) : RenderEvent()
    class Reset(val draw: Draw) : RenderEvent()
    class Other(val name: String) : RenderEvent()
}
