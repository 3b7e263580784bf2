package com.welravel.sourcepoint.interfaces

import com.welravel.sourcepoint.models.Vendor

/** Told whether the user gave consent to [vendor]. */
interface ConsentListener {
    val vendor: Vendor
    fun preConsentSetup()
    fun consentGiven()
    fun consentNotGiven()
}
