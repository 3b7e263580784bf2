/*
 * Renders an information block: invoke composes a centered column holding two texts followed by a
 * tile. During composition it sorts the entries of pageInfo.resourceType by their BodyN type into
 * four local strings. It then hands those strings to the Text calls and to TileRenderer. The
 * remaining constructor values pass through to the tile unchanged, and the column's layout
 * position is reported to headerContent after each placement.
 */
package app.login.compose

import analytics.Analytics
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.preferences.ui.LoginScreenState
import app.preferences.ui.PreferencesViewModel2
import app.screen4.BodyN
import app.screen4.Header
import app.session2.SessionListener
import app.theme.LocalSkyTheme
import app.tracking.events.AnalyticsContract
import app.ui.TileRenderer

// --- Animated Sub-Composable ---
class AnimatedInfoContent(
    val headerContent: LoginScreenState,
    val pageInfo: Header,
    val widthDp: Int,
    val selection: SessionListener,
    val eventSink: AnalyticsContract,
    val presenter: PreferencesViewModel2,
    val isExpanded: Boolean,
    val styleConfig: Analytics,
    val onAction: Function1<ListResult2<List<Filter5>?>, Unit>,
) {

    @Composable
    operator fun invoke(
        animatedVisibilityScope: AnimatedVisibilityScope,
    ) {
        // Reports the column's coordinates to headerContent each time it is positioned, so that
        // state can track where the info block sits on screen.
        Column(
            modifier = Modifier
                .wrapContentHeight()
                .onGloballyPositioned { headerContent.onInfoPositioned(it) },
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The two strings shown as Text start empty, while the two handed to TileRenderer
            // start null, so the tile receives null when no matching entry exists.
            var title: String? = null
            var message = ""
            var applicationId = ""
            var source: String? = null

            pageInfo.resourceType.forEach {
                // Entries without a type are skipped. For repeated types the last one processed
                // wins, except that null text never clears BODY or HEADER, whereas a null FOOTER
                // or TITLE text overwrites an earlier value with null.
                val type = it.type ?: return@forEach
                val v = it.text
                when (type) {
                    BodyN.BODY -> {
                        if (v != null) applicationId = v
                    }
                    BodyN.HEADER -> {
                        if (v != null) message = v
                    }
                    BodyN.FOOTER -> {
                        source = v
                    }
                    BodyN.TITLE -> {
                        title = v
                    }
                }
            }

            Text(
                text = applicationId,
                modifier = Modifier.padding(bottom = 16.dp),
                color = LocalSkyTheme.current.colors.onSurface,
                fontSize = (if (widthDp in 0 until 840) 20 else 24).sp,
                style = LocalSkyTheme.current.typography.h5.copy(
                    fontFamily = FontFamily(Font(2131296266, FontWeight.SemiBold)),
                ),
            )

            Text(
                text = message,
                modifier = Modifier.padding(bottom = 16.dp),
                color = LocalSkyTheme.current.colors.onSurface,
                fontSize = 14.sp,
                style = LocalSkyTheme.current.typography.body2,
            )

            // FOOTER text becomes the tile's title and TITLE text becomes its message.
            TileRenderer(
                title = source,
                message = title,
                presenter = presenter,
                selectionState = selection,
                expanded = isExpanded,
                onAction = onAction,
                styleConfig = styleConfig,
                eventHandler = eventSink
            )
        }
    }
}
