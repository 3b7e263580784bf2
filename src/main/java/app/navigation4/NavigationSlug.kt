package app.navigation4

/** The navigation items' slug is the common domain's NavigationSlug. */
typealias NavigationSlug = com.sky.sport.common.domain.navigation.NavigationSlug
