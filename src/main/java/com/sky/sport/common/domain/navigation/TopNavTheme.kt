package com.sky.sport.common.domain.navigation

import com.sky.sport.common.domain.BackgroundColor
import kotlinx.serialization.Serializable

/**
 * Only backgroundColor must be present when deserialized; omitted optional fields decode as null.
 */
@Serializable
public data class TopNavTheme(
    public val backgroundColor: BackgroundColor,
    public val lineColor: String? = null,
    public val text: Text? = null,
    public val activeLineColor: BackgroundColor? = null,
    public val backgroundOverlayColor: BackgroundColor? = null,
)
