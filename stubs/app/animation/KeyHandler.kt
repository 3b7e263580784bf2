// Stand-in for Compose's offset animatable under its renamed name (library internals): holds the
// current offset; a move or an animation ends on the target (no frames are run).
package app.animation

import app.core3.KeyEvent2

class KeyHandler(initial: KeyEvent2) {
    private var value = initial

    fun current(): KeyEvent2 = value

    suspend fun moveTo(target: KeyEvent2) { value = target }

    suspend fun animateTo(target: KeyEvent2) { value = target }
}
