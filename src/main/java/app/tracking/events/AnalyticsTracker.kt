package app.tracking.events

/** The Adobe analytics tracker (the tracker CmpManagerImpl gives the Adobe vendor id). */
typealias AnalyticsTracker = com.sky.sport.analyticsui.presentation.AdobeAnalyticsTracker
