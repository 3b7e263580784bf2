package tabs

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.navigation4.TopNavItem
import com.sky.sport.common.domain.navigation.TopNavTheme as MaterialThemeParams
import topnav.renderItem as TabContent

class TabContentLambda(
    val tabTitle: TopNavItem,
    val tabIcon: MaterialThemeParams?,
    val enabled: Boolean,
    val tabState: MutableState<Int>,
    val tabColor: MaterialThemeParams?
) {
    /** The tab's content in its Tab's column (the content lambda a Tab takes calls this). */
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // The scope itself is not used further. Skipping the content when nothing changed is left
        // to the Compose compiler.
        TabContent(tabTitle, tabIcon, enabled, tabState, tabColor)
    }
}
