package app.tracking.ads

/** The Google ads tracker (the tracker CmpManagerImpl gives the Google Ads vendor id). */
typealias GoogleAdsTracker = com.sky.sport.advertise.data.GoogleAds
