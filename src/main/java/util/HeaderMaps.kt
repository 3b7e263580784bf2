package util

import http.HttpHeader

/** The headers as a name-to-value map in list order; headers without a value are not sent. */
fun List<HttpHeader>.toLinkedMap(): LinkedHashMap<String, String> =
    mapNotNull { header -> header.value?.let { header.key to it } }.toMap(LinkedHashMap())

/** Header pairs as a name-to-value map; a later pair with the same name wins. */
fun List<Pair<String, String>>.toHeaderMap(): Map<String, String> = toMap()
