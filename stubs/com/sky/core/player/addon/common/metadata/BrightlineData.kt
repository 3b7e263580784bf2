// Stand-in for the app's player SDK (core video add-ons), which no registry serves: a plain model keeping the
// values given.
package com.sky.core.player.addon.common.metadata

/** An interactive overlay companion: its id and the resource to show. */
data class BrightlineData(val id: String, val resource: String)
