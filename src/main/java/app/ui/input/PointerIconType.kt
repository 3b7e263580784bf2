package app.ui.input

import androidx.compose.ui.input.pointer.PointerIcon

// Pointer icon identified only by an integer type; equal only to an instance of this exact class.
class PointerIconType(val type: Int) : PointerIcon {
    override fun equals(other: Any?): Boolean {
    return if (this === other) {
        true
    } else if (other?.javaClass == PointerIconType::class.java) {
        type == (other as PointerIconType).type
    } else {
        false
    }
}

    override fun hashCode(): Int {
        // Matches equals, which compares only type.
        return type
    }

    override fun toString(): String {
        return "AndroidPointerIcon(type=${type})"
    }
}
