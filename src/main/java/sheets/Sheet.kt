@file:JvmName("Sheet")

package sheets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** The loading placeholder of a sheet: a grey block with rounded top corners where the sheet will be. */
@Composable
fun render(modifier: Modifier) {
    Box(modifier.fillMaxWidth().height(240.dp).background(Color.LightGray, RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)))
}
