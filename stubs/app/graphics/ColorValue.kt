// Stand-in for Compose's packed colour under its renamed name (library internals).
package app.graphics

class ColorValue(val packed: Long)
