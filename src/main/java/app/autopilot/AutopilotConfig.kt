/*
 * Serializable immutable value holding an app key, an app secret and a production flag.
 */
package app.autopilot

import kotlinx.serialization.Serializable

@Serializable
data class AutopilotConfig(
    val appKey: String,
    val appSecret: String,
    val inProduction: Boolean,
) {
    companion object {
        val EMPTY = AutopilotConfig(appKey = "", appSecret = "", inProduction = false)
    }
}
