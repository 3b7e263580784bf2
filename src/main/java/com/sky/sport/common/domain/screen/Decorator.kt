/*
 * Defines a closed set of serializable decorations. Their polymorphic encoding is delegated to
 * DecoratorClassRef instead of the default sealed-class serializer.
 */
package com.sky.sport.common.domain.screen

import kotlinx.datetime.Instant
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import sport.common.domain.DecoratorClassRef

@Serializable(with = DecoratorClassRef::class)
public sealed class Decorator {
    @Serializable
    @SerialName("significance")
    public data class Tag(
        val text: String,
        val theme: TagThemes,
        val type: TagType,
    ) : Decorator()

    @Serializable
    @SerialName("timestamp")
    public data class Timestamp(
        @Contextual val date: Instant,
    ) : Decorator()

    @Serializable
    public data class Unknown(
        val type: String,
    ) : Decorator()
}
