/*
 * Stores a tracker's enabled flag in SharedPreferences under key, reading false when absent.
 * initialise writes the stored value back through enable or disable, so subclass overrides of
 * those run.
 */
package com.sky.sport.advertise.data

import android.content.SharedPreferences

import com.sky.sport.interfaces.trackers.Tracker
import com.sky.sports.logging.data.Log

abstract class Advertise(private val sharedPreferences: SharedPreferences, val key: String) : Tracker {
  override val vendorId: String = ""

  abstract fun advertiseValueChanged()

  private fun setEnabled(enabled: Boolean) {
    Log.d("Advertise $key - " + if (enabled) "enabling" else "disabling")
    // apply updates the in-memory preferences at once and writes to disk in the background.
    sharedPreferences.edit().putBoolean(key, enabled).apply()
  }

  override fun enable() {
    setEnabled(true)
  }

  override fun disable() {
    setEnabled(false)
  }

  override fun isEnabled(): Boolean {
    return sharedPreferences.getBoolean(key, false)
  }

  override fun initialise() {
    if (isEnabled()) {
      enable()
    } else {
      disable()
    }
  }
}
