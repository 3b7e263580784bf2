package listcontent

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.sky.sport.group.R
import errors.ErrorDetails

/**
 * A list's content when it failed to load: the server's message for the user (a general one when
 * it has none) and a button that runs [onButtonClick].
 */
@Composable
fun renderListContent(errorData: ErrorDetails, onButtonClick: () -> Unit) {
    Column(
        Modifier.fillMaxSize().padding(horizontal = 16.dp).testTag("ListErrorContent"),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(errorData.userMessage.ifBlank { stringResource(R.string.error_generic) }, textAlign = TextAlign.Center)
        Button(onClick = onButtonClick, modifier = Modifier.padding(top = 16.dp)) { Text("Continue") }
    }
}
