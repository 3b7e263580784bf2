/*
 * Sends the integer SDK version as text, so 34 becomes "34" under X-OS-Version.
 */
package headers

import http.HttpHeader

data class SdkVersionHeader(
        val sdkVersion: Int,
        override val key: String = "X-OS-Version",
        override val value: String? = sdkVersion.toString(),
) : HttpHeader
