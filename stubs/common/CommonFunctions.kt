// Stand-in for two library helpers (scrambled; as decompiled app/util2/AppHelpers.kt calls them): a float clamp and Airship's jsonMapOf.
package common

import json.JsonMap
import json.JsonValue

object CommonFunctions {
    /** value kept within [min, max] (min wins if the bounds cross). */
    fun clamp(value: Float, min: Float, max: Float): Float = maxOf(min, minOf(value, max))

    fun jsonMapOf(vararg pairs: Pair<String, Any?>): JsonMap = JsonMap(pairs.associate { (key, value) -> key to JsonValue.wrap(value) })
}
