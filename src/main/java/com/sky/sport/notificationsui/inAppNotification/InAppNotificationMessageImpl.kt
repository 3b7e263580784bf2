/*
 * Sends in-app message display and finish events to the analytics tracker, each in its own
 * coroutine on the injected dispatcher, so callers return without waiting for tracking. The
 * message body and button lists are accepted but not forwarded.
 */
package com.sky.sport.notificationsui.inAppNotification

import com.sky.sport.analytics.data.AnalyticsTrackerContract
import com.sky.sport.interfaces.notifications.InAppNotificationMessage

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class InAppNotificationMessageImpl(
    private val analyticsTracker: AnalyticsTrackerContract,
    ioDispatcher: CoroutineDispatcher,
) : InAppNotificationMessage {
    /**
     * CoroutineScope adds its own Job here, and nothing in this class cancels it, so launched
     * tracking calls run regardless of the caller's lifecycle.
     */
    private val coroutineScope = CoroutineScope(ioDispatcher)

    override fun onMessageDisplayed(scheduleId: String, title: String, message: String, buttons: List<String>) {
        coroutineScope.launch {
            analyticsTracker.trackInAppMessageDisplayed(title = title, scheduleId = scheduleId)
        }
    }

    override fun onMessageFinished(
        scheduleId: String,
        title: String,
        message: String,
        buttons: List<String>,
        selected: String,
        actions: Map<String, String>,
    ) {
        // Besides the title and scheduleId, only the selected value and the actions map reach the
        // tracker.
        coroutineScope.launch {
            analyticsTracker.trackInAppMessageFinished(
                title = title,
                scheduleId = scheduleId,
                selected = selected,
                actions = actions,
            )
        }
    }

}
