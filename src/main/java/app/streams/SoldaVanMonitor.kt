package app.streams

import app.logging.ErrorLogger

/**
 * Watches the stream selector's loaded states (SoldaVanCollector runs for each): problems found in
 * them, such as an item type the app does not know, go to [reporter].
 */
class SoldaVanMonitor(@JvmField val reporter: ErrorLogger)
