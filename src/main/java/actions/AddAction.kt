package actions

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import navigation.NavigationTarget

/**
 * An action indicating that a navigation target should be added to the preferences.
 *
 * @property action The navigation target to be added.
 * @property text The text indicating what will be added.
 */
@Serializable(with = AddActionSerializer::class)
public data class AddAction(val action: NavigationTarget, val text: String) : Action() {
  /**
   * AddActionSerializer uses slot 0 for the action field in both directions. Slot 1 is null
   * because text uses String.serializer().
   */
  public companion object {
    @JvmField
    public val serializers: Array<KSerializer<*>?> = arrayOf(NavigationTarget.serializer(), null)
  }
}
