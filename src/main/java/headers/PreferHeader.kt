/*
 * Calls preferProvider once, when the header is built, and turns an empty result into a null
 * header value.
 */
package headers

import http.HttpHeader
import preference.PreferProvider

data class PreferHeader(
    private val preferProvider: PreferProvider,
    override val key: String = "Prefer",
    override val value: String? = preferProvider().ifEmpty { null },
) : HttpHeader
