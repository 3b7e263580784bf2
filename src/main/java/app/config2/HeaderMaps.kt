package app.config2

import http.HttpHeader

/** The headers as a name-to-value map; headers without a value are not sent. */
fun List<HttpHeader>.toHeaderMap(): Map<String, String> =
    mapNotNull { header -> header.value?.let { header.key to it } }.toMap()
