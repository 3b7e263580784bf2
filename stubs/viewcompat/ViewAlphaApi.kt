// Stand-in for AndroidX transition's ViewUtils API-29 alpha calls under the name decompiled app/util2/AppHelpers.kt uses: the view's transition alpha.
package viewcompat

import android.view.View

object ViewAlphaApi {
    fun getAlpha(view: View): Float = view.transitionAlpha
    fun setAlpha(view: View, alpha: Float) { view.transitionAlpha = alpha }
}
