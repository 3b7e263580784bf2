/*
 * Builds a composable lambda for one driver standings row: the name is pinned to the start, the
 * points to the end, and accessibility services read the whole row as one merged description. The
 * inner layout's own semantics are cleared, so only the parent's description is announced.
 */
package app.bravolia

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.sky.sport.common.domain.screen.UiModels

/**
 * Only the lambda is returned; nothing is composed until a caller invokes it inside a composition.
 */
fun driverRankingsComposable(rankings: UiModels.DriverRankings): @Composable () -> Unit = {
    Row(
        modifier = Modifier
            .testTag("formula1DriverView")
            .fillMaxWidth()
            .padding(start = 16.dp, top = 10.dp, end = 16.dp, bottom = 20.dp)
            .semantics(mergeDescendants = true) {
                // A driver named "Driver" with points "25" is announced as "Driver 25".
                contentDescription = "${rankings.driver.name} ${rankings.points}"
            },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // the row is announced through the merged semantics of the parent
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .padding(end = 16.dp)
                .clearAndSetSemantics { }
        ) {
            // The two texts sit at opposite edges of the same layout, with points aligned to the
            // end inside a 16 dp end inset.
            val (driverRef, pointsRef) = createRefs()
            Text(text = rankings.driver.name, modifier = Modifier.constrainAs(driverRef) { start.linkTo(parent.start) })
            Text(text = rankings.points, modifier = Modifier.constrainAs(pointsRef) { end.linkTo(parent.end) })
        }
    }
}
