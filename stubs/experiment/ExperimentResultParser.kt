// Stand-in for Airship's experiment result and its JSON reader (library internals; as decompiled app/util2/AppHelpers.kt reads it).
package experiment

import json.JsonException
import json.JsonMap

data class ExperimentResult(val channelId: String, val contactId: String?, val isMatching: Boolean)

object ExperimentResultParser {
    fun fromJson(json: JsonMap): ExperimentResult = ExperimentResult(
        channelId = json.get("channel_id")?.getString() ?: throw JsonException("Missing required field: 'channel_id'"),
        contactId = json.get("contact_id")?.getString(),
        isMatching = json.opt("is_matching").getBoolean(false),
    )
}
