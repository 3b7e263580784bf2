/*
 * Contract for consent management: tracker toggles, the consent string, prompts, web view
 * dismissal and connectivity.
 */
package com.sky.sport.interfaces.cmp

interface CmpManager {
    fun trackersEnabled(): Boolean
    fun enableTrackers(enabled: Boolean)
    fun getConsentString(): String?
    fun cmpPrompt(userRequested: Boolean, cmpPadding: () -> ConsentPadding)
    fun forceDismissCmpWebView()
    fun isConnected(): Boolean
}
