// Stand-in for the app's player SDK (core video add-ons), which no registry serves: a plain model keeping the
// values given.
package com.sky.core.player.addon.common.config

/** Conviva set-up the player SDK hands to its Conviva add-on; the app only passes it along. */
class ConvivaConfiguration
