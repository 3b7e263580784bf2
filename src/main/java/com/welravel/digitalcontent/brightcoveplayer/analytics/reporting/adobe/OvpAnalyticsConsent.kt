package com.welravel.digitalcontent.brightcoveplayer.analytics.reporting.adobe

/** The user's choice for the player's analytics reporting. */
enum class OvpAnalyticsConsent {
    OPT_IN,
    OPT_OUT,
}
