package app.navigation4

import kotlinx.serialization.KSerializer

/** The serializer of a modal's [ModalContent], as the modal action serializers name it. */
object ModalContentSerializer : KSerializer<ModalContent> by ModalContent.serializer()
