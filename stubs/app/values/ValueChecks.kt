// Stand-in for Compose's "is specified" check of a packed offset under its renamed name (library
// internals): unset is the packed pair of NaNs.
package app.values

const val UNSET_PACKED: Long = 0x7fc00000_7fc00000L

fun Long.isSet(): Boolean = this != UNSET_PACKED
