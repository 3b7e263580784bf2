// Stand-in: scrambled library class named by app/parsing/ConfigParser.kt; keeps the state given.
// Scrambled pointer input event (its samples under D()).
package com.google.android.gms.internal.atv_ads_framework

class n0_2(@JvmField val samples: ArrayList<Any?> = ArrayList()) {
    fun D(): Any = samples
}
