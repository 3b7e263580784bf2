package com.sky.sport.advertise.domain

/**
 * One header-bidding slot: its size and the slot id the bid is asked for.
 */
data class AdvertisingSlot(
    val slotUUID: String,
    val width: Int,
    val height: Int,
)
