package app.preferences.journey

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import functions.ScreenContent
import org.koin.compose.getKoin
import org.koin.core.qualifier.Qualifier

/**
 * Hosts a journey's screen in its own Koin scope: the scope [journeyKey] of [scopeQualifier] is made
 * (or reused) while the journey is shown and closed when it leaves; [composableContent] is drawn
 * with that scope as its receiver.
 */
@Composable
fun PreferencesJourney(
    journeyKey: String,
    scopeQualifier: Qualifier,
    composableContent: ScreenContent,
) {
    val koin = getKoin()
    val scope = remember(journeyKey, scopeQualifier) { koin.getOrCreateScope(journeyKey, scopeQualifier) }
    DisposableEffect(scope) { onDispose { scope.close() } }
    composableContent(scope, currentComposer, 0)
}
