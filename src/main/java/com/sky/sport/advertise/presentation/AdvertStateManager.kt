/*
 * Holds whether the last ad loaded, starting as true and exposed read-only.
 */
package com.sky.sport.advertise.presentation

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class AdvertStateManager(
  private val state: MutableStateFlow<Boolean?> = MutableStateFlow(true),
) {
  val advertLoadedState: StateFlow<Boolean?> = state

  fun adFailedToLoad() {
    state.value = false
  }

  fun adLoaded() {
    state.value = true
  }
}
