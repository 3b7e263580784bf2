package app.bravolia

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.sky.sport.common.domain.screen.Component
import kotlinx.collections.immutable.ImmutableList

/** The F1 driver tile. */
object DriverTiles {
    /**
     * The driver's name in [nameColor], then their team and each of [details] in [detailColor],
     * over [backgroundColor]. The colours are packed Compose colour values.
     */
    @JvmStatic
    @Composable
    fun renderDriverTile(driver: Component.TallaLor.Driver, nameColor: Long, details: ImmutableList<String>, detailColor: Long, backgroundColor: Long, modifier: Modifier) {
        Column(modifier.fillMaxWidth().background(Color(backgroundColor.toULong())).padding(horizontal = 16.dp, vertical = 8.dp).testTag("driverTile")) {
            Text(driver.name, color = Color(nameColor.toULong()))
            driver.team?.let { Text(it, color = Color(detailColor.toULong())) }
            details.forEach { Text(it, color = Color(detailColor.toULong())) }
        }
    }
}
