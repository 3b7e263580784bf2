package handlers

/**
 * The destinations' actions that capture nothing, by kind: kind 23 is the live player's dismiss,
 * which does nothing (back leaves the player through the destination's close callback).
 */
class StaticAction(val kind: Int) : () -> Unit {
    override fun invoke() {
    }
}
