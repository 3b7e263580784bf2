/*
 * Advertise under the fixed key "GoogleAdvertise"; each enable or disable, initialise included,
 * logs the resulting stored value.
 */
package com.sky.sport.advertise.data

import android.content.SharedPreferences

import com.sky.sports.logging.data.Log

class GoogleAds(sharedPreferences: SharedPreferences) : Advertise(sharedPreferences, PREFS_KEY) {

  override fun advertiseValueChanged() {
    Log.d("Advertise status changed -> ${isEnabled()}")
  }

  override fun disable() {
    super.disable()
    // Runs after the write so isEnabled reads the new value.
    advertiseValueChanged()
  }

  override fun enable() {
    super.enable()
    advertiseValueChanged()
  }

  companion object {
    const val PREFS_KEY = "GoogleAdvertise"
  }
}
