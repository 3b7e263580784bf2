package com.sky.sport.advertise.data

import android.content.Context

import com.amazon.device.ads.AdRegistration
import com.sky.sports.logging.data.Log

private var headerBiddingInitialized = false

/**
 * Initializes the Amazon HeaderBidding SDK and marks it as initialized, given a HeaderBidding app id
 */
fun initializeHeaderBidding(
  headerBiddingAppId: String? = null,
  context: Context,
) {
  // A null or empty id clears the flag, so a later call without an id turns header bidding off.
  if (headerBiddingAppId.isNullOrEmpty()) {
    headerBiddingInitialized = false
    return
  }

  headerBiddingInitialized = true
  Log.d("HeaderBidding: Initializing Amazon HeaderBidding")
  AdRegistration.getInstance(headerBiddingAppId, context)
}

/**
 * Returns true if the Amazon HeaderBidding SDK is initialized
 */
fun isHeaderBiddingInitialized(): Boolean = headerBiddingInitialized
