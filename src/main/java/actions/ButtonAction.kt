package actions

import kotlinx.serialization.Serializable

/**
 * An action indicating that a button should be rendered.
 *
 * @property action The modal action to be associated with the button press.
 * @property text The text to show on the button.
 */
@Serializable(with = ButtonActionSerializer::class)
public data class ButtonAction(val action: ModalAction, val text: String) : Action() {
  /**
   * There is no serializers array here, because ButtonActionSerializer references
   * ModalActionSerializer directly.
   */
  public companion object
}
