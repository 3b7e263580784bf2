package com.welravel.sourcepoint.models

/** What the consent library is set up with, taken from the app's consent config. */
data class CmpParams(
    val siteName: String,
    val accountId: Int,
    val propertyId: Int,
    val privacyManagerId: String,
    val languageCode: String,
)
