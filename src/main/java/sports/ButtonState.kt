package sports

/** The preferences screen state passed to its loader; [key] is the screen key last asked to load, shared by every instance. */
class ButtonState {
    companion object {
        @JvmField
        var key: String? = null
    }
}
