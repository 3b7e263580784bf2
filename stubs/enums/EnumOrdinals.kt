// Stand-in for a decompiled enum switch map (library internals, as app/util2/AppHelpers.kt reads it): the ordinal of a 1-based security level.
package enums

object EnumOrdinals {
    fun ordinal(level: Int): Int = level - 1
}
