package contentview

import android.content.Context
import android.widget.FrameLayout

/** The view the content is shown in; [host] is what shows it, null until attached to one. */
class ContentView(context: Context) : FrameLayout(context) {
    var host: ContentHost? = null
}
