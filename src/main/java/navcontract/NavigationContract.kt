package navcontract

import androidx.lifecycle.LifecycleOwner

/** Whether a navigation may start now, for the screen of [lifecycleOwner] (null: no screen to check). */
fun interface NavigationContract {
    fun canNavigate(lifecycleOwner: LifecycleOwner?, stampAnalyticsSourceLocation: Boolean): Boolean
}
