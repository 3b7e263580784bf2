package app.preferences.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.preferences.model.SectionItem

/**
 * One followed item of the manage list: its title, tappable (the tap hands its id to onClick),
 * with a divider under every item but the last of count.
 */
@Composable
fun SectionHeader(item: SectionItem, index: Int, count: Int, onClick: (String) -> Unit) {
    Column(Modifier.fillMaxWidth().clickable { onClick(item.id) }) {
        Text(item.title, Modifier.padding(horizontal = 16.dp, vertical = 12.dp))
        if (index < count - 1) {
            HorizontalDivider()
        }
    }
}
