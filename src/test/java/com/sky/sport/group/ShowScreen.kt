/*
 * Waits for the Compose screen to stop changing by laying out the decor view again and again until
 * the collected texts match on 41 passes in a row. It then walks every Compose root under the
 * decor view and prints its semantics tree, indented by depth. Finally it draws the view into an
 * ARGB bitmap saved as PNG. The backend starts when the test object is built and is stopped after
 * the test, before Koin.
 */
package com.sky.sport.group

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import backend.StandInBackend
import com.sky.sport.di.baseUrl
import shell.layOut
import shell.waitUntil
import composeui.texts
import java.io.File
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The app's start under Robolectric (README: `mvn -q test -Dtest=ShowScreen`): starts the stand-in
 * backend (stubs/backend) and points the config url setting at it, as the host would, launches
 * MainActivity, lets the screen settle (laid out, as no frame runs here), prints the text the screen
 * shows and writes target/screen.png. Not part of the test run.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class ShowScreen {
    /**
     * Started in the property initializer, so it is already listening when show points the config
     * url at backend.address.
     */
    private val backend = StandInBackend().start()

    @After fun stop() {
        backend.stop()
        stopKoin()
    }

    @Test fun show() {
        // Overrides the baseUrl binding before MainActivity is built, so the activity's reads of
        // that binding get the backend's config url.
        loadKoinModules(module { single(baseUrl) { "${backend.address}/config" } })
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Shadows.shadowOf(Looper.getMainLooper()).idle()
        val root = activity.window.decorView
        var shown = emptyList<String>()
        var still = 0
        waitUntil {
            layOut(root)
            val now = texts(activity)
            // still counts consecutive passes with an unchanged text list, and any change resets
            // it to 0. The loop therefore ends after 41 equal passes.
            still = if (now == shown) still + 1 else 0
            shown = now
            still > 40
        }
        println("=== screen of ${activity.javaClass.name} ===")
        composeRoots(root).forEach { printNode(it.semanticsOwner.unmergedRootSemanticsNode, 0) }
        // Uses the decor view's laid-out size, so the layOut calls above must already have run.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screen.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("=== picture: ${file.absolutePath} ===")
    }

    /**
     * Searches ViewGroups depth-first and returns each RootForTest found, without looking inside
     * it.
     */
    private fun composeRoots(view: View): List<RootForTest> = when {
        view is RootForTest -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun printNode(node: SemanticsNode, depth: Int) {
        // Joins a node's text pieces and content descriptions with spaces. A node with nothing to
        // show prints no line, but its children still print one level deeper.
        val words = (node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()).joinToString(" ")
        if (words.isNotBlank()) println("  ".repeat(depth) + words)
        node.children.forEach { printNode(it, depth + 1) }
    }
}
