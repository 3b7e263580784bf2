/*
 * Top navigation bar theme: a required background colour plus optional line, text, active-line and
 * overlay colours. Its companion supplies the element serializers that TopNavThemeSerializer uses
 * for the colour fields.
 */
package com.sky.sport.common.domain.navigation

import com.sky.sport.common.domain.BackgroundColor
import app.navigation4.Text
import app.navigation4.TopNavThemeSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.Serializable

@Serializable(with = TopNavThemeSerializer::class)
public data class TopNavTheme(
    public val backgroundColor: BackgroundColor,
    public val lineColor: String? = null,
    public val text: Text? = null,
    public val activeLineColor: BackgroundColor? = null,
    public val backgroundOverlayColor: BackgroundColor? = null,
) {
    public companion object {
        /**
         * One PolymorphicSerializer instance fills every array slot, so each colour is encoded by
         * its concrete BackgroundColor subtype, chosen at runtime.
         */
        private val colorSerializer = PolymorphicSerializer(BackgroundColor::class)

        /** Element serializers by descriptor index, read by TopNavThemeSerializer at the colour slots 0, 3 and 4. */
        public fun serializers(): Array<KSerializer<BackgroundColor>> = Array(5) { colorSerializer }
    }
}
