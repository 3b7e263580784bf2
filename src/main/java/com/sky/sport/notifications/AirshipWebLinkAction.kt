/*
 * Airship action that reads a string from the action value and, when it is non-empty, passes it as
 * a URL to a Koin-injected NavigateAdapter, running on the main thread.
 */
package com.sky.sport.notifications

import com.sky.sport.interfaces.navigation.NavigateAdapter
import com.sky.sports.logging.data.Log
import com.urbanairship.actions.Action
import com.urbanairship.actions.ActionArguments
import com.urbanairship.actions.ActionResult

import org.koin.java.KoinJavaComponent

/**
 * A custom Airship action that navigates to the URL given as the action's string value.
 */
class AirshipWebLinkAction : Action() {

    override fun perform(arguments: ActionArguments): ActionResult {
        Log.d("AirshipWebLinkAction", "Action is performing!")

        // The empty default comes back when the value is missing or not a string, so that case
        // takes the empty-result branch.
        val data = arguments.value.getString("")

        if (data.isNotEmpty()) {
            // The by-inject delegate is lazy, so Koin resolves the adapter only on this branch, at
            // its first use below.
            val navigateAdapter: NavigateAdapter by KoinJavaComponent.inject(NavigateAdapter::class.java)
            navigateAdapter.navigateToUrl(data)
            return ActionResult.newResult(arguments.value)
        } else {
            return ActionResult.newEmptyResult()
        }
    }

    override fun acceptsArguments(arguments: ActionArguments): Boolean {
        return when {
            !super.acceptsArguments(arguments) -> {
                false
            }

            // Rejecting empty strings here keeps Airship from running perform without a URL;
            // perform repeats the check for direct calls.
            arguments.value.getString("").isEmpty() -> {
                false
            }

            else -> {
                true
            }
        }
    }

    override fun shouldRunOnMainThread(): Boolean = true
}
