/*
 * Reads and writes AccessTokenResponse, an object with one required string element, access_token.
 * deserialize loops over the indices the decoder reports until it gets -1, keeping the token and a
 * one-bit mask of whether it was seen, and passes both to the constructor; serialize delegates to
 * write$Self.
 */
package app.auth.token

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import com.sky.sport.loginui.data.AccessTokenResponse

object AccessTokenResponseSerializer :
    GeneratedSerializer<AccessTokenResponse> {

    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.sky.sport.loginui.data.AccessTokenResponse", this, 1).apply {
            addElement("access_token", false)
        }



    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer())


    override fun deserialize(decoder: Decoder): AccessTokenResponse {
        val descriptor = descriptor
        // Stays null when the input lacks access_token, and the mask then stays 0.
        var accessToken: String? = null
        var loop = true

        // Bit mask of the elements that were read.
        var seen = 0

        val beginStructure = decoder.beginStructure(descriptor)

        while(loop) {
            val decodeElementIndex = beginStructure.decodeElementIndex(descriptor)
            when {
                // Any index other than 0 or -1 cannot match the one-element descriptor and ends
                // decoding with UnknownFieldException.
                decodeElementIndex == -1 -> loop = false
                decodeElementIndex == 0 -> {
                    accessToken = beginStructure.decodeStringElement(descriptor, 0)
                    // With a single element the mask is either 0 or 1, so assigning 1 gives the
                    // same result as setting the bit.
                    seen = 1
                }
                else -> throw UnknownFieldException(decodeElementIndex)
            }
        }

        beginStructure.endStructure(descriptor)

        return AccessTokenResponse(
            seen,
            accessToken,
            null
        )
    }


    override fun serialize(encoder: Encoder, value: AccessTokenResponse) {
        val beginStructure = encoder.beginStructure(descriptor)
        AccessTokenResponse.`write$Self`(value, beginStructure, descriptor)
        beginStructure.endStructure(descriptor)
    }


    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
