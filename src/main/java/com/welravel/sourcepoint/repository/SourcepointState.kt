package com.welravel.sourcepoint.repository

/** What the consent client reports while a consent message is loaded and shown. */
sealed class SourcepointState {
    object WillShow : SourcepointState()
    data class Error(val networkError: Boolean) : SourcepointState()
    data class InteractionComplete(
        val dismissed: Boolean,
        val error: Boolean,
        val userInteracted: Boolean,
    ) : SourcepointState()
}
