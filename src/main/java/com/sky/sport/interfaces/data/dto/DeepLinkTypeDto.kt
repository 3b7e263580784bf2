package com.sky.sport.interfaces.data.dto

import kotlinx.serialization.Serializable

/**
 * What a deep link leads to; its kinds are told apart by the type field, through the subclasses the
 * deep-link module registers under this base.
 */
@Serializable
abstract class DeepLinkTypeDto {
    // The kinds app.deeplink.DeepLinkSerializerSet registers. No caller reads a member of them, so
    // they hold none; the fields of their JSON objects are skipped.

    /** A link to a stream. */
    @Serializable
    class StreamDto : DeepLinkTypeDto()

    /** The content of an article notification. */
    @Serializable
    class ArticleNotificationContentDto : DeepLinkTypeDto()

    /** A link to content by its id. */
    @Serializable
    class DeepLinkId : DeepLinkTypeDto()

    /** A link to the favourites. */
    @Serializable
    class DeepLinkFavourites : DeepLinkTypeDto()

    /** A link to a web page. */
    @Serializable
    class DeepLinkWebPage : DeepLinkTypeDto()
}
