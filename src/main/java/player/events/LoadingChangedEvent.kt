/*
 * Event for the player starting or stopping loading, equal to another when eventTime and isLoading
 * both match.
 */
package player.events

import app.util.BaseEvent

class LoadingChangedEvent(
  val eventTime: HelioEventTime?,
  val isLoading: Boolean
) : BaseEvent() {

  public override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is LoadingChangedEvent) {
      return false
    }
    if (eventTime != other.eventTime) {
      return false
    }
    return if (isLoading != other.isLoading) false else true
  }

  public override fun hashCode(): Int {
    // The flag adds 1 to 31 × eventTime's hash, so with a null eventTime a loading event hashes to
    // 1 and a non-loading one to 0.
    var hashCode: Int = (eventTime?.hashCode() ?: 0) * 31
    if (isLoading) {
      hashCode += 1
    }
    return hashCode
  }

  public override fun toString(): String {
    return "LoadingChangedEvent(helioEventTime=" + eventTime + ", isLoading=" + isLoading + ")"
  }
}
