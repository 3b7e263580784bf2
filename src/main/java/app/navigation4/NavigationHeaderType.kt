package app.navigation4

/** A nav header's kind (logo or text) is the common domain's NavigationHeaderType. */
typealias NavigationHeaderType = com.sky.sport.common.domain.navigation.NavigationHeaderType
