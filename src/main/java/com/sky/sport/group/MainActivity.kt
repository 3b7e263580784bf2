package com.sky.sport.group

import android.content.res.Configuration
import android.os.Bundle
import app.parsing.ConfigParser
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBars
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.lifecycle.compose.LifecycleStartEffect
import app.consent.ConsentStartState
import app.home.LifecycleStartEffectAction
import com.sky.sport.interfaces.cmp.CmpManager
import androidx.compose.ui.res.stringResource
import app.theme.AppTheme
import app.theme.LocalAppTheme
import app.theme.LocalWindowStyles
import app.theme.WindowStyles
import com.sky.sport.group.ui.domain.Breakpoints
import com.sky.sport.group.ui.presentation.SkyTheme
import com.sky.sport.group.ui.ui.SkyGlobal
import org.koin.compose.koinInject

/**
 * The launcher activity: shows the app's root content inside the app theme (SkyGlobal), told whether
 * the device is a tablet (600dp and wider) and whether it is held in landscape, with the app theme
 * from the Koin graph as LocalAppTheme and the window's size class as LocalWindowStyles. Each start
 * shows the consent dialog, inside the system bars, while consent is still required.
 */
class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // Cold start: from the splash theme to the app theme.
        ConfigParser(this).performColdStart()
        super.onCreate(savedInstanceState)
        setContent {
            val configuration = LocalConfiguration.current
            val cmpManager = koinInject<CmpManager>()
            val consentState = remember(cmpManager) { ConsentStartState(cmpManager) }
            val bars = WindowInsets.systemBars
            val density = LocalDensity.current
            val layoutDirection = LocalLayoutDirection.current
            LifecycleStartEffect(consentState) {
                LifecycleStartEffectAction(
                    consentState,
                    bars.getLeft(density, layoutDirection),
                    bars.getTop(density),
                    bars.getRight(density, layoutDirection),
                    bars.getBottom(density),
                ).invoke(this)
            }
            SkyGlobal(
                isTablet = configuration.smallestScreenWidthDp >= Breakpoints.SMALL_DP,
                isLandscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE,
            ) {
                CompositionLocalProvider(
                    LocalAppTheme provides koinInject<AppTheme>(),
                    LocalWindowStyles provides WindowStyles.of(configuration),
                ) {
                    Surface(modifier = Modifier.fillMaxSize(), color = SkyTheme.skyColors.coreBackground) {
                        Text(stringResource(R.string.app_name), style = SkyTheme.typography.headline5, color = SkyTheme.skyColors.headerTextColor)
                    }
                }
            }
        }
    }
}
