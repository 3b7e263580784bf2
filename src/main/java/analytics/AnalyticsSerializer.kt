package analytics

import kotlinx.serialization.KSerializer

/** The serializer of [Analytics], named for the hand-written serializers that take it as a value. */
object AnalyticsSerializer : KSerializer<Analytics> by Analytics.serializer()
