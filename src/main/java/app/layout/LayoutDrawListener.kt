package app.layout

import android.view.ViewTreeObserver

/**
 * A draw listener that LayoutCallbackListener (type 0) takes off its view's tree observer at the
 * first global layout.
 */
interface LayoutDrawListener : ViewTreeObserver.OnDrawListener
