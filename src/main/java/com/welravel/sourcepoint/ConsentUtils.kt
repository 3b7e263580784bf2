package com.welravel.sourcepoint

import android.content.SharedPreferences

/**
 * Reads the stored TCF consent string and keeps the vendor ids the user granted, both in the
 * SharedPreferences the caller gives.
 */
class ConsentUtils {

    fun getConsentString(sharedPreferences: SharedPreferences): String? =
        sharedPreferences.getString(KEY_CONSENT_STRING, null)

    fun saveConsentVendors(sharedPreferences: SharedPreferences, vendors: ArrayList<String>) {
        sharedPreferences.edit().putStringSet(KEY_CONSENT_VENDORS, vendors.toSet()).apply()
    }

    fun getConsentVendors(sharedPreferences: SharedPreferences): Set<String> =
        sharedPreferences.getStringSet(KEY_CONSENT_VENDORS, null) ?: emptySet()

    companion object {
        const val KEY_CONSENT_STRING = "IABTCF_TCString"
        const val KEY_CONSENT_VENDORS = "sp_consent_vendors"
    }
}
