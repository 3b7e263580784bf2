/*
 * A base runtime exception that keeps the fragment the error concerns alongside its message.
 */
package app.fragment.errors

import androidx.fragment.app.Fragment

abstract class FragmentRuntimeException(
    val fragment: Fragment,
    message: String
) : RuntimeException(message)
