package navigation

/**
 * Route template of the live-stream player; link hydration (app/navigation8) fills each
 * placeholder, and the player destination (app/navigation2/NavDestinationContent) reads the same
 * argument names back.
 */
object LiveStreamRoutes {
    const val route: String =
        "ott_live_stream/{channelId}/{channelName}?convivaProfileId={convivaProfileId}" +
            "&externalPip={externalPip}&internalPip={internalPip}&liveTallaLorTitle={liveTallaLorTitle}" +
            "&videoAnalyticsNameGroup={videoAnalyticsNameGroup}&videoAnalyticsContentType={videoAnalyticsContentType}" +
            "&videoAnalyticsViewComponent={videoAnalyticsViewComponent}&videoAnalyticsCustomerId={videoAnalyticsCustomerId}"

    /** The route's optional (query) arguments; the channel id and name in its path are required. */
    val queryArguments: List<String> = listOf(
        "convivaProfileId", "externalPip", "internalPip", "liveTallaLorTitle", "videoAnalyticsNameGroup",
        "videoAnalyticsContentType", "videoAnalyticsViewComponent", "videoAnalyticsCustomerId",
    )
}
