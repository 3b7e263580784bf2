// Stand-in for the Airship layout gesture model (com.urbanairship.android.layout.property, not served) under the names app/app/shared/SharedHelpers.parseGestures builds.
package gesture

import json.JsonMap
import json.JsonValue

/** A pager gesture's kind, by its JSON "type". */
enum class GestureType(val value: String) {
    LOCATION("tap"),
    SWIPE("swipe"),
    TOUCH("hold"),
}

/** Where a tap gesture lands, by its JSON "location". */
enum class GestureLocation(val value: String) {
    TOP("top"),
    BOTTOM("bottom"),
    START("start"),
    END("end"),
    LEFT("left"),
    RIGHT("right"),
    ANY("any"),
}

/** Which way a swipe gesture goes, by its JSON "direction". */
enum class GestureDirection(val value: String) {
    UP("up"),
    DOWN("down"),
}

/** A button or gesture behaviour, by its JSON value; the declaration order is the one SharedHelpers.mapDismissBehavior reads. */
enum class ButtonKind(val value: String) {
    FORM_SUBMIT("form_submit"),
    PAGER_NEXT("pager_next"),
    PAGER_PREVIOUS("pager_previous"),
    PAGER_NEXT_OR_DISMISS("pager_next_or_dismiss"),
    PAGER_NEXT_OR_FIRST("pager_next_or_first"),
    DISMISS("dismiss"),
    CANCEL("cancel"),
}

object BehaviorGroups {
    /** The behaviours that decide what the pager does past its last page. */
    val dismissing: Set<ButtonKind> = setOf(ButtonKind.PAGER_NEXT_OR_DISMISS, ButtonKind.PAGER_NEXT_OR_FIRST)
}

/** What a gesture does: its behaviours and actions (null when absent). */
class GestureBehavior(val behaviors: List<ButtonKind>?, val actions: JsonMap?)

sealed class Gesture(val identifier: String, val reportingMetadata: JsonValue?)

class LocationGesture(identifier: String, reportingMetadata: JsonValue?, val location: GestureLocation, val behavior: GestureBehavior) :
    Gesture(identifier, reportingMetadata)

class DirectionGesture(identifier: String, reportingMetadata: JsonValue?, val direction: GestureDirection, val behavior: GestureBehavior) :
    Gesture(identifier, reportingMetadata)

class TapGesture(identifier: String, reportingMetadata: JsonValue?, val pressBehavior: GestureBehavior, val releaseBehavior: GestureBehavior) :
    Gesture(identifier, reportingMetadata)
