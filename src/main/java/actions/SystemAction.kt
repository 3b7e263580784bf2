package actions

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import navigation.NavigationTarget

/**
 * A system action.
 *
 * @property action The navigation target of the action.
 * @property text The text describing the action.
 */
@Serializable(with = SystemActionSerializer::class)
public data class SystemAction(val action: NavigationTarget, val text: String) : Action() {
  /**
   * SystemActionSerializer reads slot 0 for the action field. Slot 1 is null because text uses
   * String.serializer().
   */
  public companion object {
    @JvmField
    public val serializers: Array<KSerializer<*>?> = arrayOf(NavigationTarget.serializer(), null)
  }
}
