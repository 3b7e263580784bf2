package routing

import analytics.Analytics

/**
 * The path of the page an auth flow was started from, handed to the login or sign-up destination:
 * the local page name, else the group page name, under [environment] ("environment/page"; the page
 * alone when the environment is blank). Null when the analytics name no page.
 */
fun Analytics.destinationPath(environment: String): String? {
    val origin = local.pageName.ifEmpty { group.pageName }
    if (origin.isEmpty()) return null
    return if (environment.isBlank()) origin else "$environment/$origin"
}
