/*
 * Declares Start, a NavigationState that carries one ModalContent value.
 */
package navigation2

import app.navigation4.ModalContent

data class Start(val modalContent: ModalContent) : NavigationState()
