/*
 * Converts RefreshAccessTokenRequest to and from a request body of three required strings:
 * client_id, grant_type and refresh_token. The descriptor fixes their indices 0, 1 and 2.
 * deserialize reads each reported index into a nullable local and sets its bit in a mask, and the
 * locals and the mask go to the constructor. serialize writes through write$Self.
 */
package app.auth.token

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import com.sky.sport.loginui.data.RefreshAccessTokenRequest

object RefreshAccessTokenRequestSerializer:
    GeneratedSerializer<RefreshAccessTokenRequest> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.sky.sport.loginui.data.RefreshAccessTokenRequest", this,
            3
        ).apply{
            // false marks each element required; changing the order here changes the indices
            // deserialize expects.
            addElement("client_id", false)
            addElement("grant_type", false)
            addElement("refresh_token", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(), String.serializer(), String.serializer()
    )

    override fun deserialize(decoder: Decoder): RefreshAccessTokenRequest {
        val descriptor = descriptor
        val beginStructure = decoder.beginStructure(descriptor)

        var loop = true
        var clientId: String? = null
        var grantType: String? = null
        var refreshToken: String? = null
        // Bit mask of the elements that were read.
        var seen = 0

        while (loop) {
            val decodeElementIndex = beginStructure.decodeElementIndex(descriptor)
            // An index outside 0 to 2, other than -1, throws UnknownFieldException rather than
            // being skipped.
            when (decodeElementIndex) {
                -1 -> loop = false
                0 -> {
                    clientId = beginStructure.decodeStringElement(descriptor, 0)
                    // Bits 1, 2 and 4 stand for indices 0, 1 and 2, so a request with all three
                    // keys gives a mask of 7 and one without grant_type gives 5.
                    seen = seen or 1
                }
                1 -> {
                    grantType = beginStructure.decodeStringElement(descriptor, 1)
                    seen = seen or 2
                }
                2 -> {
                    refreshToken = beginStructure.decodeStringElement(descriptor, 2)
                    seen = seen or 4
                }
                else -> throw UnknownFieldException(decodeElementIndex)
            }
        }
        beginStructure.endStructure(descriptor)
        return RefreshAccessTokenRequest(seen, clientId, grantType, refreshToken, null)
    }

    override fun serialize(encoder: Encoder, value: RefreshAccessTokenRequest) {
        val beginStructure = encoder.beginStructure(descriptor)
        RefreshAccessTokenRequest.`write$Self`(value, beginStructure, descriptor)
        beginStructure.endStructure(descriptor)
    }

    /**
     * The type is not generic, so the array is empty.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
