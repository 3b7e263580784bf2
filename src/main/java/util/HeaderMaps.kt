package util

import http.HttpHeader

/** The headers as a name-to-value map in list order; headers without a value are not sent. */
fun List<HttpHeader>.toLinkedMap(): LinkedHashMap<String, String> =
    mapNotNull { header -> header.value?.let { header.key to it } }.toMap(LinkedHashMap())

/** The headers as a name-to-value map (the common headers the services send); headers without a value are not sent. */
fun List<HttpHeader>.toHeaderMap(): Map<String, String> = toLinkedMap()
