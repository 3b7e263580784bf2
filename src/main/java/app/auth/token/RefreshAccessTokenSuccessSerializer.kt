// The plugin's descriptor, string serializer and empty type-parameter array are internal to the library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.auth.token

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY

@OptIn(InternalSerializationApi::class)
public object RefreshAccessTokenSuccessSerializer : kotlinx.serialization.internal.GeneratedSerializer<app.auth.token.RefreshAccessTokenSuccess> {
  /**
   * The serial names are the snake_case keys. Element index n maps to the nth constructor field,
   * and false marks each one as required, so none may be left out.
   */
  override public val descriptor: kotlinx.serialization.descriptors.SerialDescriptor = kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("com.sky.sport.loginui.data.RefreshAccessTokenResponse.Success", this, 5).apply {
  addElement("new_access_token", false)
  addElement("return_code", false)
  addElement("return_description", false)
  addElement("scope", false)
  addElement("token_type", false)
  }

  /**
   * One StringSerializer per element, in the same index order as the descriptor.
   */
  override public fun childSerializers(): kotlin.Array<kotlinx.serialization.KSerializer<*>> = arrayOf(kotlinx.serialization.internal.StringSerializer, kotlinx.serialization.internal.StringSerializer, kotlinx.serialization.internal.StringSerializer, kotlinx.serialization.internal.StringSerializer, kotlinx.serialization.internal.StringSerializer)

  /**
   * Reads fields into nullable locals and records each one in seen, so the constructor can tell
   * absent keys from present ones.
   */
  override public fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): app.auth.token.RefreshAccessTokenSuccess {
    var newAccessToken: kotlin.String? = null
    var returnCode: kotlin.String? = null
    var returnDescription: kotlin.String? = null
    var scope: kotlin.String? = null
    var tokenType: kotlin.String? = null
    var decoding: kotlin.Boolean = true
    var index: kotlin.Int = 0
    // One bit per element read; the constructor checks that all of them are present
    var seen: kotlin.Int = 0
    val composite = decoder.beginStructure(descriptor)
    // Elements may arrive in any order, and the loop ends only when decodeElementIndex returns
    // DECODE_DONE. A repeated key overwrites the earlier value, and its bit is simply set again.
    while (true) {
      if (!decoding) break
      index = composite.decodeElementIndex(descriptor)
      // Any index outside 0..4 throws UnknownFieldException rather than being skipped.
      when (index) {
        CompositeDecoder.DECODE_DONE -> decoding = false
        0 -> {
          newAccessToken = composite.decodeStringElement(descriptor, 0)
          seen = seen or 0x1
        }
        1 -> {
          returnCode = composite.decodeStringElement(descriptor, 1)
          seen = seen or 0x2
        }
        2 -> {
          returnDescription = composite.decodeStringElement(descriptor, 2)
          seen = seen or 0x4
        }
        3 -> {
          scope = composite.decodeStringElement(descriptor, 3)
          seen = seen or 0x8
        }
        4 -> {
          tokenType = composite.decodeStringElement(descriptor, 4)
          seen = seen or 0x10
        }
        else -> throw UnknownFieldException(index)
      }
    }
    // The structure is closed before the constructor runs, so a missing field is reported only
    // after every present key has been read.
    composite.endStructure(descriptor)
    return RefreshAccessTokenSuccess(seen, newAccessToken, returnCode, returnDescription, scope, tokenType)
  }

  /**
   * Writes all five fields without conditions, in index order 0 to 4, mirroring the descriptor.
   */
  override public fun serialize(encoder: kotlinx.serialization.encoding.Encoder, `value`: app.auth.token.RefreshAccessTokenSuccess) {
    val composite = encoder.beginStructure(descriptor)
    composite.encodeStringElement(descriptor, 0, value.newAccessToken)
    composite.encodeStringElement(descriptor, 1, value.returnCode)
    composite.encodeStringElement(descriptor, 2, value.returnDescription)
    composite.encodeStringElement(descriptor, 3, value.scope)
    composite.encodeStringElement(descriptor, 4, value.tokenType)
    composite.endStructure(descriptor)
  }

  /**
   * Empty because the class has no type parameters.
   */
  override public fun typeParametersSerializers(): kotlin.Array<kotlinx.serialization.KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
}
