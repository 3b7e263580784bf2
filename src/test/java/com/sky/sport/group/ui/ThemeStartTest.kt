package com.sky.sport.group.ui

import shell.startMain
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.TextLayoutResult
import app.theme.AppTheme
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.time.Duration
import java.util.concurrent.CountDownLatch
import com.sky.sport.group.ui.presentation.SkyColorDark
import com.sky.sport.group.ui.presentation.smallSkyTypography
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.annotation.Config

/**
 * Root shell theme: a dark phone under 600dp draws the app's text in the small typography and dark colours,
 * and the app theme the shell provides from Koin reads as dark from its dark background. The text is the
 * start's app name, shown while the app config (served on 127.0.0.1, held) loads.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h800dp-night")
class ThemeStartTest {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val held = CountDownLatch(1)

    @After fun stop() {
        held.countDown()
        server.stop(0)
        stopKoin()
    }

    @Test fun phoneWidthInDarkModeUsesSmallTypographyAndDarkColours() {
        server.createContext("/config") { exchange -> held.await(); exchange.close() }
        // Frames run only as the clock moves, so the loading indicator's endless animation doesn't hold the looper.
        ShadowChoreographer.setPaused(true)
        val activity = startMain(server)
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val node = roots(activity.window.decorView).flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
            .first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text.isNotEmpty() } == true }
        val layouts = mutableListOf<TextLayoutResult>()
        node.config[SemanticsActions.GetTextLayoutResult].action!!.invoke(layouts)
        val style = layouts.single().layoutInput.style
        assertEquals(smallSkyTypography.headline5.fontSize, style.fontSize)
        assertEquals(SkyColorDark.headerTextColor.toArgb(), style.color.toArgb())
        assertTrue(GlobalContext.get().get<AppTheme>().isDarkTheme)
    }

    private fun roots(view: View): List<RootForTest> = when (view) {
        is RootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
}
