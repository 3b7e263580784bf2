package common.utils.json.extensions

import com.google.gson.JsonObject

/** The member [name] when it is a JSON object, else null. */
fun JsonObject.getObject(name: String): JsonObject? =
    get(name)?.takeIf { it.isJsonObject }?.asJsonObject

/** The member [name] as a string when it is a JSON primitive, else null. */
fun JsonObject.getString(name: String): String? =
    get(name)?.takeIf { it.isJsonPrimitive }?.asString
