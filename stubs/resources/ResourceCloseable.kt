// Stand-in for a library closeable (as decompiled app/util2/AppHelpers.kt closes it quietly): java.io.Closeable.
package resources

typealias ResourceCloseable = java.io.Closeable
