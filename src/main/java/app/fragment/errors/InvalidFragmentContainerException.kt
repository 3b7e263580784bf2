/*
 * Reports a fragment placed in an unsuitable container: x equal to 1 selects the
 * not-a-FragmentContainerView message, and any other value selects the <fragment> tag message.
 */
package app.fragment.errors

import android.view.ViewGroup
import androidx.fragment.app.Fragment

class InvalidFragmentContainerException(
    fragment: Fragment,
    container: ViewGroup,
    x: Int
) : FragmentRuntimeException(
    fragment,
    if (x == 1) {
        "Attempting to add fragment $fragment to container $container " +
                "which is not a FragmentContainerView"
    } else {
        "Attempting to use <fragment> tag to add fragment $fragment to " +
                "container $container"
    }
) {
    val container: ViewGroup = container
}
