package ads

/** The ad-tracking flag kept in SharedPreferences, as the start's modules name it (built from the preferences). */
typealias AdPreferences = com.sky.sport.advertise.data.GoogleAds

/** The ad-tracking flag store the modules serve from the AdPreferences single. */
typealias AdStore = com.sky.sport.advertise.data.Advertise
