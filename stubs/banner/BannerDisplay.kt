// Stand-in for Airship's in-app banner display (Airship automation SDK, not served): a weak reference to the
// banner view it shows.
package banner

import java.lang.ref.WeakReference

class BannerDisplay(view: Any?) {
    val viewReference: WeakReference<Any?>? = view?.let { WeakReference(it) }
}
