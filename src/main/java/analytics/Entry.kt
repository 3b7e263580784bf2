package analytics

import kotlinx.serialization.Serializable

/**
 * Encoded under the serial name "entry", with all three fields optional. A missing field decodes
 * to an empty string.
 */
@Serializable(with = EntrySerializer::class)
data class Entry(
    val trafficOrigin: String = "",
    val campaign: String = "",
    val link: String = ""
) {
    // Used by the serializer: a field whose bit is not set in seen keeps its default.
    internal constructor(seen: Int, trafficOrigin: String?, campaign: String?, link: String?) : this(
        if ((seen and 1) == 0) "" else trafficOrigin.orEmpty(),
        if ((seen and 2) == 0) "" else campaign.orEmpty(),
        if ((seen and 4) == 0) "" else link.orEmpty()
    )

    companion object
}
