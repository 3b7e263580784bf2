package sport.common.domain

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement

/**
 * An error of a BFF call. A BFF error body ({"message", "userMessage"}) decodes to
 * [ServerRequestError]; the other kinds are made by the app.
 */
@Serializable(with = BffError.BodySerializer::class)
sealed class BffError {
    abstract val message: String

    /** The text shown to the user; only an error body carries one. */
    open val userMessage: String get() = ""

    /**
     * Neither field has a default, so decoding fails if either is missing.
     */
    @SerialName("com.sky.sport.common.domain.BffError")
    @Serializable
    data class ServerRequestError(override val message: String, override val userMessage: String) : BffError()

    /** The content can't be had (e.g. its cache store is off); code tells why. */
    data class Unavailable(val code: Int) : BffError() {
        override val message: String get() = "Unavailable($code)"
    }

    /** A call that threw; message is the throwable's. */
    data class ExceptionError(override val message: String) : BffError()

    /** Every error body decodes as a [ServerRequestError]. */
    object BodySerializer : JsonContentPolymorphicSerializer<BffError>(BffError::class) {
        override fun selectDeserializer(element: JsonElement): KSerializer<out BffError> =
            ServerRequestError.serializer()
    }
}
