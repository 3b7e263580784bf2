package app.tracking.airship

/** The Airship analytics tracker (the tracker CmpManagerImpl gives the Airship vendor id). */
typealias AirshipTracker = com.sky.sport.notificationsui.tracker.AirshipAnalyticsTracker
