// Stand-in for Compose's internal throw helpers under the names decompiled app/app/shared/SharedHelpers.kt gives them.
package ktx

fun throwIllegalState(message: String): Nothing = throw IllegalStateException(message)

fun throwIllegalStateForNull(message: String): Nothing = throw NullPointerException(message)
