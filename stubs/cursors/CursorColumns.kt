// Stand-in for Room's cursor helper (scrambled name): the index of a named column, throwing
// when the cursor has no such column.
package cursors

import android.database.Cursor

object CursorColumns {
    @JvmStatic
    fun columnIndex(cursor: Cursor, name: String): Int = cursor.getColumnIndexOrThrow(name)
}
