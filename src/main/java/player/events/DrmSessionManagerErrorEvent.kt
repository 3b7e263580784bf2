/*
 * Event carrying a DRM session manager error, with hand-written value semantics: two events are
 * equal when both eventTime and error are equal, and the hash is 31 × eventTime's hash plus
 * error's hash, with null counted as 0.
 */
package player.events

import app.util.BaseEvent

class DrmSessionManagerErrorEvent(
  val eventTime: HelioEventTime?,
  val error: Exception?
) : BaseEvent() {

  public override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is DrmSessionManagerErrorEvent) {
      return false
    }
    if (eventTime != other.eventTime) {
      return false
    }
    return if (error == other.error) true else false
  }

  public override fun hashCode(): Int {
    return (eventTime?.hashCode() ?: 0) * 31 + (error?.hashCode() ?: 0)
  }

  public override fun toString(): String {
    // Prints the name DrmSessionManagerError rather than the class name.
    return "DrmSessionManagerError(eventTime=" + eventTime + ", error=" + error + ")"
  }
}
