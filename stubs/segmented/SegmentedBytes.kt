// Stand-in for a text layout's line table under the name decompiled app/app/shared/SharedHelpers.kt gives it: [starts] one entry per line, [lineStarts] the offsets searched (sorted).
package segmented

class SegmentedBytes(val starts: IntArray, val lineStarts: IntArray)
