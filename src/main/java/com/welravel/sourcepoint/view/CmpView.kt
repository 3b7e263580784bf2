package com.welravel.sourcepoint.view

import androidx.fragment.app.FragmentActivity
import java.lang.ref.WeakReference

/**
 * The consent view's host: the activity it shows in (held weakly), what runs when the user leaves
 * the privacy options ([navigateUp]) and what reloads the consent ([onRefresh]).
 */
class CmpView(
    private var activity: WeakReference<FragmentActivity>,
    val navigateUp: () -> Unit,
    val onRefresh: () -> Unit,
) {
    private var onDismiss: (() -> Unit)? = null

    fun updateActivity(activity: FragmentActivity) {
        this.activity = WeakReference(activity)
    }

    /** Prepares the view for the next load; [onDismiss] runs when it is dismissed. */
    fun initializeView(onDismiss: (() -> Unit)?) {
        this.onDismiss = onDismiss
    }
}
