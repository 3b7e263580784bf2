package app.core.streaming.resources

import com.sky.sport.group.R

/** String resources of the streaming screens, read through a Context. */
object StreamingStrings {
    val accessibility_minutes: Int = R.string.accessibility_minutes
    val accessibility_remaining: Int = R.string.accessibility_remaining
}
