// Stand-in for a library inset pair (scrambled; as decompiled app/util2/AppHelpers.kt copies it): four sides, and their snapshot.
package palette

class ColorScheme(val left: Int, val top: Int, val right: Int, val bottom: Int)

data class ColorSchemeSnapshot(val left: Int, val top: Int, val right: Int, val bottom: Int)
