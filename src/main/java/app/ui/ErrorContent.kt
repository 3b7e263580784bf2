package app.ui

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
import sport.common.domain.BffError

/**
 * What a screen shows when its content failed to load: the server's message for the user when the
 * error carries one, else a general one, and a button that loads again through [onRetry].
 */
@Composable
fun ErrorContent(error: Any?, modifier: Modifier, onRetry: () -> Unit) {
    val userMessage = (error as? BffError)?.userMessage.orEmpty()
    Column(
        modifier.fillMaxSize().padding(horizontal = 16.dp).testTag("ErrorContent"),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = userMessage.ifBlank { stringResource(R.string.error_generic) },
            textAlign = TextAlign.Center,
        )
        Button(onClick = onRetry, modifier = Modifier.padding(top = 16.dp)) {
            Text(stringResource(R.string.error_retry))
        }
    }
}
