package actions

import kotlinx.serialization.Serializable
import app.navigation4.ModalContent

/**
 * An action that contains some modal content.
 *
 * @property content The content for the modal.
 */
@Serializable(with = ModalActionSerializer::class)
public data class ModalAction(val content: ModalContent) {
  /**
   * There is no serializers array, because ModalActionSerializer references ModalContentSerializer
   * directly.
   */
  public companion object
}
