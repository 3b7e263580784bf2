// Stand-in for the Airship gesture-behaviour reader that R8 merged under the scrambled com.bumptech.glide.c_2 (not served): Z reads a gesture's behaviour map, as app/app/shared/SharedHelpers.parseGestures calls it.
package com.bumptech.glide

import gesture.ButtonKind
import gesture.GestureBehavior
import json.JsonException
import json.JsonMap

object c_2 {
    /** The "behaviors" list (each a ButtonKind value; an unknown one throws) and the "actions" map. */
    @JvmStatic
    fun Z(json: JsonMap): GestureBehavior {
        val behaviors = json.get("behaviors")?.requireList()?.map { value ->
            val kind = value.requireString()
            ButtonKind.entries.firstOrNull { it.value == kind } ?: throw JsonException("Unknown behavior: $kind")
        }
        return GestureBehavior(behaviors, json.get("actions")?.getMap())
    }
}
