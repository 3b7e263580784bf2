/*
 * Carries the given territory string unchanged as the territory header's value.
 */
package headers

import http.HttpHeader

data class TerritoryHeader(
    private val territory: String,
    override val key: String = "X-SkyGDP-Territory",
    override val value: String? = territory,
) : HttpHeader
