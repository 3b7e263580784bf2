/*
 * Serializable screen that pairs a default screen id with a list of payloads, both handled by
 * custom serializers.
 */
package com.sky.sport.common.domain.screen

import kotlinx.serialization.Serializable
import app.screen4.DefaultScreenId
import app.screen4.DefaultScreenIdSerializer
import app.screen4.SealedPayload
import app.screen4.SealedPayloadSerializer

@Serializable
public data class EntityPreferenceScreen(
    @Serializable(with = DefaultScreenIdSerializer::class) public val options: DefaultScreenId,
    public val screens: List<@Serializable(with = SealedPayloadSerializer::class) SealedPayload>,
)
