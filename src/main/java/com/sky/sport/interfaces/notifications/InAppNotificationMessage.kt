/*
 * Declares display and completion callbacks for an in-app message.
 */
package com.sky.sport.interfaces.notifications

interface InAppNotificationMessage {
    fun onMessageDisplayed(scheduleId: String, title: String, message: String, buttons: List<String>)

    /**
     * Unlike onMessageDisplayed, this also receives the selected value and an actions map.
     */
    fun onMessageFinished(scheduleId: String, title: String, message: String, buttons: List<String>, selected: String, actions: Map<String, String>)
}
