/*
 * Shared Robolectric helpers for the Compose tests: host starts a ComponentActivity, sets the
 * composable as its content and drains the main looper, and the other functions read or drive that
 * activity. nodes walks each Compose root found under the decor view and flattens its unmerged
 * semantics tree depth-first, parent before children; texts and click build on that list. Both
 * host and click end with idle(), so callers assert after recomposition has run.
 */
package composeui

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.Robolectric
import org.robolectric.Shadows

/** Test helper: a plain ComponentActivity showing [content] under Robolectric. */
fun host(content: @Composable () -> Unit): ComponentActivity {
    // setup() drives the activity through its lifecycle to resumed before any content is set.
    val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    activity.setContent(content = content)
    idle()
    return activity
}

/**
 * Runs the tasks queued on the paused main looper without moving its clock; delayed work needs
 * advance.
 */
fun idle() = Shadows.shadowOf(Looper.getMainLooper()).idle()

/** Lets frames and animations run for [millis] of clock time. */
fun advance(millis: Long) {
    // Steps the looper clock in 16 ms slices, and integer division drops the remainder:
    // advance(200) runs 12 slices, 192 ms, and anything under 16 runs none.
    repeat((millis / 16).toInt()) { Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16)) }
}

/**
 * Recurses through the view tree; a view that is itself a RootForTest is returned without
 * searching its children.
 */
private fun roots(view: View): List<RootForTest> = when {
    view is RootForTest -> listOf(view)
    view is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
    else -> emptyList()
}

fun nodes(activity: ComponentActivity): List<SemanticsNode> {
    val out = mutableListOf<SemanticsNode>()
    fun walk(n: SemanticsNode) { out += n; n.children.forEach { walk(it) } }
    // Starts from the unmerged root, so text and click semantics that a merged node would combine
    // stay on separate nodes.
    roots(activity.window.decorView).forEach { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
    return out
}

/** Text and content descriptions shown on screen. */
fun texts(activity: ComponentActivity): List<String> = nodes(activity).flatMap { n ->
    n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
        n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
}

/** Runs the click action of the first clickable node (or one holding [text]). */
fun click(activity: ComponentActivity, text: String? = null) {
    val clickable = nodes(activity).filter { it.config.getOrNull(SemanticsActions.OnClick) != null }
    // Picks the first clickable node whose own text or any descendant's text equals the given text
    // exactly; first throws when nothing matches or nothing is clickable.
    val node = if (text == null) clickable.first() else clickable.first { n ->
        fun has(x: SemanticsNode): Boolean =
            x.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } || x.children.any { has(it) }
        has(n)
    }
    // The !! fails when the OnClick entry has no lambda; the idle afterwards lets the click's
    // effects recompose.
    node.config[SemanticsActions.OnClick].action!!.invoke()
    idle()
}
