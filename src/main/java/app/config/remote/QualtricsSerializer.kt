/*
 * Reads and writes Qualtrics values as a structure of three strings and an int. Decoding loops
 * over element indices in whatever order the format supplies them. It records each element found
 * in a bit mask and passes that mask to the Qualtrics constructor with the decoded values.
 * Encoding is delegated to the class's own write$Self routine between beginStructure and
 * endStructure.
 */
package app.config.remote

import com.sky.sport.config.data.Qualtrics
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

public object QualtricsSerializer : GeneratedSerializer<Qualtrics> {
  public override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
      "com.sky.sport.config.data.Qualtrics", this, 4).apply {
    // All four elements are registered as not optional, and this order fixes the indices 0 to 3
    // matched in deserialize.
    addElement("projectId", false)
    addElement("brandId", false)
    addElement("interceptId", false)
    addElement("pollIntervalSeconds", false)
  }

  public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
    StringSerializer,
    StringSerializer,
    StringSerializer,
    IntSerializer,
  )

  public override fun deserialize(decoder: Decoder): Qualtrics {
    val descriptor = descriptor
    val composite = decoder.beginStructure(descriptor)
    var isDone = false
    var index: Int
    // Bit i is set when element i is read. Input with only projectId and pollIntervalSeconds gives
    // 1 or 8 = 9.
    var seen = 0
    var field1: String? = null
    var field2: String? = null
    var field3: String? = null
    // Stays 0 when pollIntervalSeconds is absent, and its bit stays clear in the mask handed to
    // the constructor.
    var field4 = 0
    while (!isDone) {
      index = composite.decodeElementIndex(descriptor)
      // -1 ends the loop once the decoder has no more elements. Any index outside 0 to 3 throws
      // UnknownFieldException.
      when (index) {
        -1 -> isDone = true
        0 -> {
          field1 = composite.decodeStringElement(descriptor, 0)
          seen = seen or 1
        }
        1 -> {
          field2 = composite.decodeStringElement(descriptor, 1)
          seen = seen or 2
        }
        2 -> {
          field3 = composite.decodeStringElement(descriptor, 2)
          seen = seen or 4
        }
        3 -> {
          field4 = composite.decodeIntElement(descriptor, 3)
          seen = seen or 8
        }
        else -> throw UnknownFieldException(index)
      }

    }
    composite.endStructure(descriptor)
    return Qualtrics(
        seen,
        field1,
        field2,
        field3,
        field4,
        null,
        )
  }

  public override fun serialize(encoder: Encoder, `value`: Qualtrics) {
    val descriptor = descriptor
    val composite = encoder.beginStructure(descriptor)
    Qualtrics.`write$Self`(value, composite, descriptor)
    composite.endStructure(descriptor)
  }


  public override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
}
