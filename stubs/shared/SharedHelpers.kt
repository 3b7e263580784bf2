// Stand-in for the merged helpers that decompiled app/util2/AppHelpers.kt names shared.SharedHelpers: the footer composable it calls with an explicit composer (the app's app.ui.common.showMessageDialog) and the DRM scheme UUIDs (Media3's C constants).
package shared

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.media3.common.C
import app.navigation4.Footer
import app.ui.common.showMessageDialog
import runtime.invokeComposable
import java.util.UUID

object SharedHelpers {
    @Suppress("UNUSED_PARAMETER")
    fun footerItem(footer: Footer, isDark: Boolean, style: TextStyle, onDismiss: () -> Unit, modifier: Modifier, composer: Composer, changed: Int) {
        composer.invokeComposable { showMessageDialog(footer, isDark, style, onDismiss, modifier) }
    }

    /** 1: Widevine, 2: PlayReady, else ClearKey. */
    fun schemeUuid(scheme: Int): UUID = when (scheme) {
        1 -> C.WIDEVINE_UUID
        2 -> C.PLAYREADY_UUID
        else -> C.CLEARKEY_UUID
    }
}
