// Stand-in for an Adobe Assurance plugin callback (not served) under the name decompiled app/app/shared/SharedHelpers.kt gives it: its owning plugin and the failure it is told of.
package plugin

class Plugin(val owner: Any, private val failureHandler: (String) -> Unit) {
    fun onFailure(message: String) = failureHandler(message)
}
