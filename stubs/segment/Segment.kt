// Stand-in for an Okio-style segment under the name decompiled app/app/shared/SharedHelpers.kt gives it: data[start until end] is unread.
package segment

class Segment(val data: ByteArray, var start: Int, var end: Int)
