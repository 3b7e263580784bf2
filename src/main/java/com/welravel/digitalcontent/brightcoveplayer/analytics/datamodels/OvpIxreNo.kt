package com.welravel.digitalcontent.brightcoveplayer.analytics.datamodels

/** Analytics set-up of the online video platform: Brightcove's own and Firebase. */
data class OvpIxreNo(
    val brightcoveIxreNo: BrightcoveIxreNo,
    val firebaseIxreNo: FirebaseIxreNo,
)

/** Brightcove analytics, keyed by the account's analytics id. */
data class BrightcoveIxreNo(val accountId: String)

/** Firebase analytics of the player, on or off. */
data class FirebaseIxreNo(val isEnabled: Boolean)
