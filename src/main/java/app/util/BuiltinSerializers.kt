package app.util

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable as nullableSerializer

/** Serializer helpers the hand-written serializers call: the served kotlinx builtins under one name. */
object BuiltinSerializers {
    /** [serializer] wrapped to accept an explicit null. */
    fun <T : Any> nullable(serializer: KSerializer<T>): KSerializer<T?> = serializer.nullableSerializer
}
