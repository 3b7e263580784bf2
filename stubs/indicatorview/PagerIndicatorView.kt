// Stand-in for Airship's pager indicator view (Airship layout SDK, not served): a view that keeps its dot
// count and the selected position.
package indicatorview

import android.content.Context
import android.view.View

class PagerIndicatorView(context: Context) : View(context) {
    var count: Int = 0
        private set
    var position: Int = 0
        private set

    fun setCount(count: Int) {
        this.count = count
    }

    fun setPosition(position: Int) {
        this.position = position
    }
}
