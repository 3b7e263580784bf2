/*
 * Lays out a one-line, end-ellipsized TextView 200 px wide above a hidden ToggleButton and
 * attaches LayoutCallbackListener to the text view's global-layout callbacks. It then forces
 * measure and layout, dispatches the callback by hand and returns the toggle's visibility. Because
 * the dispatch comes after layout, the listener sees the final line layout.
 */
package tilesandtables

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ToggleButton
import androidx.activity.ComponentActivity
import app.layout.LayoutCallbackListener
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The "more" toggle shows only while the text's last line is cut short. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EllipsisToggleTest {
    private fun toggleAfterLayout(text: String): Int {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val root = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }
        // With one line and END truncation, long text ends in an ellipsis on its only line.
        val textView = TextView(activity).apply { maxLines = 1; ellipsize = TextUtils.TruncateAt.END; this.text = text }
        val toggle = ToggleButton(activity).apply { visibility = View.GONE }
        root.addView(textView, ViewGroup.LayoutParams(200, ViewGroup.LayoutParams.WRAP_CONTENT))
        root.addView(toggle)
        activity.setContentView(root)
        textView.viewTreeObserver.addOnGlobalLayoutListener(LayoutCallbackListener(toggle, textView, 1))
        // Measures the root at exactly 400 by 800 px, so the text view's own 200 px width decides
        // where the text is cut.
        root.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 400, 800)
        // Fires the global-layout listeners directly instead of waiting for a frame.
        textView.viewTreeObserver.dispatchOnGlobalLayout()
        return toggle.visibility
    }

    @Test fun toggleFollowsEllipsis() {
        // Sixty repeats of "word " overflow one 200 px line and are ellipsized, so the toggle
        // becomes visible. "short" fits, so the toggle stays GONE.
        assertEquals(View.VISIBLE, toggleAfterLayout("word ".repeat(60)))
        assertEquals(View.GONE, toggleAfterLayout("short"))
    }
}
