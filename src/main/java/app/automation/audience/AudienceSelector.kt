package app.automation.audience

import app.json.JsonException
import app.json.JsonValue
import app.json.optionalField

/** Who a schedule is for: new users only (or not), and the language tags it is limited to. */
data class AudienceSelector(
    val newUser: Boolean?,
    val languageTags: List<String>,
)

/** Reads an audience selector; "new_user" and "locale" are optional, a non-map value throws. */
@Throws(JsonException::class)
fun audienceSelectorFromJson(json: JsonValue): AudienceSelector {
    val map = json.requireMap()
    val languageTags = map.get("locale")?.let { locales ->
        locales.getList()?.map { it.requireString() } ?: throw JsonException("locale must be a list: $locales")
    } ?: emptyList()
    return AudienceSelector(map.optionalField<Boolean>("new_user"), languageTags)
}
