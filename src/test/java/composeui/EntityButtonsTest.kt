/*
 * Renders an entity icon button with the icon name "Add" through ShowEntityWithDefaults and checks
 * that one click reports EntityType.ADD exactly once to the passed callback.
 */
package composeui

import androidx.compose.ui.Modifier
import com.sky.sport.common.domain.screen.Component
import com.sky.sport.group.ui.ui.SkyGlobal
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import ui.entity.EntityType
import ui.entity.ShowEntityWithDefaults

@RunWith(RobolectricTestRunner::class)
class EntityButtonsTest {
    @After fun stop() { stopKoin() }

    @Test fun iconButtonClickDispatchesItsType() {
        val clicked = mutableListOf<EntityType>()
        // The screen link's url is not asserted; only the dispatched type is checked.
        val add = Component.EntityIconButton(icon = "Add", content = Component.EntityIconButton.ScreenLink("https://example.com/add"))
        val activity = host {
            SkyGlobal(darkTheme = false) { ShowEntityWithDefaults(add, Modifier, { clicked += it }) }
        }
        click(activity)
        assertEquals(listOf(EntityType.ADD), clicked)
    }
}
