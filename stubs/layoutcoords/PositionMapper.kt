// Stand-in: scrambled library class named by app/parsing/ConfigParser.kt; keeps the state given.
// Compose pointer input: screen to local position (packed Offset longs).
package layoutcoords

fun interface PositionMapper {
    fun screenToLocal(position: Long): Long
}
