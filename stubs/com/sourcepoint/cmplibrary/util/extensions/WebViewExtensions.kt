// Stand-in for the Sourcepoint CMP library (not served): hands stored consent to a WebView. The
// stand-in keeps the consent on the view's tag instead of injecting the library's script.
package com.sourcepoint.cmplibrary.util.extensions

import android.webkit.WebView
import com.sourcepoint.cmplibrary.model.exposed.SPConsents

fun WebView.preloadConsent(consents: SPConsents) {
    tag = consents
}
