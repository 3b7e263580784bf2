/*
 * Converts between the token endpoint's JSON object and AccessAndRefreshTokenResponse. The
 * descriptor fixes the nine element names and their indices 0 to 8, and childSerializers gives the
 * matching value serializer for each index. deserialize walks the elements the decoder reports and
 * records each one it reads as a bit in a mask, which it hands to the constructor with the values.
 * serialize leaves field writing to the class's write$Self, called between beginStructure and
 * endStructure.
 */
package app.auth.token

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import com.sky.sport.loginui.data.AccessAndRefreshTokenResponse

object AccessAndRefreshTokenResponseSerializer :
    GeneratedSerializer<AccessAndRefreshTokenResponse> {
    /**
     * Index order here must match childSerializers and the when branches in deserialize; the
     * second argument marks an element optional, so only access_token, expires_in and
     * refresh_token are required.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.sky.sport.loginui.data.AccessAndRefreshTokenResponse", this, 9).apply {
            addElement("access_token", false)
            addElement("expires_in", false)
            addElement("customerId", true)
            addElement("customerType", true)
            addElement("refresh_token", false)
            addElement("return_code", true)
            addElement("return_description", true)
            addElement("scope", true)
            addElement("token_type", true)
        }


    /**
     * The response type has no type parameters, so no serializers are needed for them.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()


    /**
     * Non-null String and Long at indices 0, 1 and 4 line up with the three required elements;
     * every optional element is a nullable String.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(), Long.serializer(),
        String.serializer().nullable, String.serializer().nullable, String.serializer(), String.serializer().nullable, String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable
    )


    override fun deserialize(decoder: Decoder): AccessAndRefreshTokenResponse {
        val descriptor = this.descriptor as SerialDescriptor
        val beginStructure = decoder.beginStructure(descriptor)
        var loop = true
        // Bit mask of the elements that were read.
        var seen = 0
        var accessToken: String? = null; var returnCode: String? = null; var returnDescription: String? = null
        var scope: String? = null; var refreshToken: String? = null; var customerId: String? = null
        var customerType: String? = null; var tokenType: String? = null
        // Stays 0 if expires_in never appears, since a Long cannot hold null.
        var expiresIn: Long = 0L

        // decodeElementIndex returns indices in whatever order the input has them, and -1 once no
        // elements remain.
        while(loop) {
            val decodeElementIndex = beginStructure.decodeElementIndex(descriptor)
            when (decodeElementIndex) {
                -1 -> loop = false
                0 -> {
                    accessToken = beginStructure.decodeStringElement(descriptor, 0)
                    // Bit i of the mask stands for index i: a response holding only access_token,
                    // expires_in and refresh_token ends with 1 or 2 or 16 = 19.
                    seen = seen or 1
                }
                1 -> {
                    expiresIn = beginStructure.decodeLongElement(descriptor, 1)
                    seen = seen or 2
                }
                2 -> {
                    customerId = beginStructure.decodeNullableSerializableElement(descriptor, 2, String.serializer(), customerId)
                    seen = seen or 4
                }
                3 -> {
                    customerType = beginStructure.decodeNullableSerializableElement(descriptor, 3, String.serializer(), customerType)
                    seen = seen or 8
                }
                4 -> {
                    refreshToken = beginStructure.decodeStringElement(descriptor, 4)
                    seen = seen or 16
                }
                5 -> {
                    returnCode = beginStructure.decodeNullableSerializableElement(descriptor, 5, String.serializer(), returnCode)
                    seen = seen or 32
                }
                6 -> {
                    returnDescription = beginStructure.decodeNullableSerializableElement(descriptor, 6, String.serializer(), returnDescription)
                    seen = seen or 64
                }
                7 -> {
                    scope = beginStructure.decodeNullableSerializableElement(descriptor, 7, String.serializer(), scope)
                    seen = seen or 128
                }
                8 -> {
                    tokenType = beginStructure.decodeNullableSerializableElement(descriptor, 8, String.serializer(), tokenType)
                    seen = seen or 256
                }
                else -> throw UnknownFieldException(decodeElementIndex)
            }
        }
        // endStructure must follow the loop so the decoder can finish reading the object.
        beginStructure.endStructure(descriptor)
        return AccessAndRefreshTokenResponse(seen, accessToken, expiresIn, customerId, customerType, refreshToken, returnCode, returnDescription, scope, tokenType, null)
    }


    override fun serialize(encoder: Encoder, value: AccessAndRefreshTokenResponse) {
        val beginStructure = encoder.beginStructure(descriptor)
        AccessAndRefreshTokenResponse.`write$Self`(value, beginStructure, descriptor)
        beginStructure.endStructure(descriptor)
    }
}
