package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage

/**
 * What a screen with no components shows: its logo (the drawable [placeholder] while it loads,
 * when it fails or when there is no logo) above the message [text], centred.
 */
@Composable
fun EmptyDataMessage(placeholder: Int, modifier: Modifier, logoUrl: String?, text: String) {
    Column(
        modifier.fillMaxSize().padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        AsyncImage(
            model = logoUrl,
            contentDescription = null,
            placeholder = androidx.compose.ui.res.painterResource(placeholder),
            error = androidx.compose.ui.res.painterResource(placeholder),
            fallback = androidx.compose.ui.res.painterResource(placeholder),
            modifier = Modifier.size(64.dp),
        )
        Text(text = text, textAlign = TextAlign.Center, modifier = Modifier.padding(top = 16.dp))
    }
}
