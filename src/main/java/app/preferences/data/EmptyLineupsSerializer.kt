/*
 * Converts EmptyLineups to and from a structure of three optional elements:
 * autoRefreshIntervalMilliseconds, content and a nullable analytics entry. Decoding collects
 * whichever elements arrive, marks each in a bit mask and lets the mask constructor of
 * EmptyLineups supply defaults for the rest. Content is delegated to EmptyLineupsContentSerializer
 * and analytics to AnalyticsSerializer. Encoding leaves out elements still at their defaults
 * unless the format encodes defaults.
 */
package app.preferences.data

import analytics.Analytics
import analytics.AnalyticsSerializer
import app.util.BuiltinSerializers
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/** Serializer for [EmptyLineups]. */
@OptIn(InternalSerializationApi::class)
internal object EmptyLineupsSerializer : GeneratedSerializer<EmptyLineups> {
  override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("sports-data-empty", this, 3).apply {
        addElement("autoRefreshIntervalMilliseconds", true)
        addElement("content", true)
        addElement("analytics", true)
      }

  /**
   * Entries follow element order. Analytics goes through BuiltinSerializers.nullable to match the
   * nullable element at index 2.
   */
  override fun childSerializers(): Array<KSerializer<*>> {
    val analytics = BuiltinSerializers.nullable(AnalyticsSerializer)
    return arrayOf(Long.serializer(), EmptyLineupsContentSerializer, analytics)
  }

  override fun deserialize(decoder: Decoder): EmptyLineups {
    val input = decoder
    val composite = input.beginStructure(descriptor)
    var mask0 = 0
    // A missing interval leaves this at 0L and mask bit 0 clear, so the constructor also picks 0L.
    var autoRefreshIntervalMilliseconds = 0L
    var content: EmptyLineupsContent? = null
    var analytics: Analytics? = null

    var seenThisInstance: Boolean = true
    while (seenThisInstance) {
      when (val index = composite.decodeElementIndex(descriptor)) {
        CompositeDecoder.DECODE_DONE -> seenThisInstance = false
        0 -> {
          autoRefreshIntervalMilliseconds = composite.decodeLongElement(descriptor, index = 0)
          mask0 = mask0 or (1 shl 0)
        }

        1 -> {
          content = composite.decodeSerializableElement(descriptor, index = 1, EmptyLineupsContentSerializer, content)
          mask0 = mask0 or (1 shl 1)
        }

        2 -> {
          // An explicit null for analytics still sets bit 2. The result is null either way, since
          // the default is also null.
          analytics = composite.decodeNullableSerializableElement(descriptor, index = 2, AnalyticsSerializer, analytics)
          mask0 = mask0 or (1 shl 2)
        }

        else -> throw UnknownFieldException(index)
      }
    }
    composite.endStructure(descriptor)
    // For example, input with only content gives mask 2, so the interval becomes 0L and analytics
    // becomes null.
    return EmptyLineups(mask0, autoRefreshIntervalMilliseconds, content, analytics)
  }

  override fun serialize(encoder: Encoder, value: EmptyLineups) {
    val output = encoder
    val lineups = value
    val composite = output.beginStructure(descriptor)

    val neverEqualsDefault_x = composite.shouldEncodeElementDefault(descriptor, 0)
    val autoRefreshIntervalMilliseconds = lineups.autoRefreshIntervalMilliseconds
    if (neverEqualsDefault_x || autoRefreshIntervalMilliseconds != 0L) {
      composite.encodeLongElement(descriptor, index = 0, autoRefreshIntervalMilliseconds)
    }
    val neverEqualsDefault_y = composite.shouldEncodeElementDefault(descriptor, 1)
    val content = lineups.content
    if (neverEqualsDefault_y || content != EmptyLineupsContent()) {
      composite.encodeSerializableElement(descriptor, index = 1, EmptyLineupsContentSerializer, content)
    }
    // Analytics is written whenever it is non-null, or as null when the format encodes defaults.
    val neverEqualsNull_z = composite.shouldEncodeElementDefault(descriptor, 2)
    val analytics = lineups.analytics
    if (neverEqualsNull_z || analytics != null) {
      composite.encodeNullableSerializableElement(descriptor, index = 2, AnalyticsSerializer, analytics)
    }
    composite.endStructure(descriptor)
  }

  override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
