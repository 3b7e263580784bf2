/*
 * Models the items of a BFF screen document as a sealed kotlinx.serialization hierarchy. Each
 * @SerialName is the "type" value that selects a subclass wherever a property typed as Component,
 * TallaLor or Link is decoded. Links form their own sealed hierarchy, and sports data such as
 * matches, tables and rankings sits under TallaLor. A field with no default must be present or
 * decoding fails. Grid items and rail components recurse through the same lookup.
 */
package com.sky.sport.common.domain.screen

import analytics.Analytics
import app.navigation4.Content
import app.navigation4.ModalContent
import app.navigation4.NavigationHeader
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

/**
 * One item of a BFF screen. The JSON "type" key picks the subtype; a type no subtype names decodes
 * to [Unknown] (and an unknown link type to [Link.Unknown]) through the defaults the app registers
 * in its SerializersModule.
 */
@Serializable
sealed class Component {

    /** Full-width items take the whole row of a screen grid. */
    open val isFullWidthInGrid: Boolean get() = false

    /**
     * Decoded polymorphically wherever a property is typed Link. Tile, EPGTile, PromotionTile and
     * LiveTallaLor require a link, while match and session rows hold an optional one.
     */
    @Serializable
    sealed class Link {
        /**
         * Has the same fields as WebLink, and only the type value ("webview" versus "weblink")
         * tells the two apart, so callers must branch on the class.
         */
        @Serializable
        @SerialName("webview")
        data class Webview(val url: String, val title: String? = null) : Link()

        /**
         * Only videoId is required; {"type":"video","videoId":"x"} decodes with empty auth
         * strings, videoLength 0 and allowNonPersonalisedAds false.
         */
        @Serializable
        @SerialName("video")
        data class Video(
            val videoId: String,
            val url: String? = null,
            val title: String? = null,
            val accountId: String = "",
            val videoLength: Long = 0,
            val originator: String = "",
            val shareUrl: String? = null,
            val advertisingTag: String? = null,
            val allowNonPersonalisedAds: Boolean = false,
            val authBaseUrl: String = "",
            val authHeader: String = "",
            val authEndpoint: String = "",
            val playerDomain: String? = null,
            val analytics: Analytics? = null,
        ) : Link()

        /**
         * The content has no default, so a modal link without it fails to decode.
         */
        @Serializable
        @SerialName("modal")
        data class Modal(val content: ModalContent) : Link()

        @Serializable
        @SerialName("weblink")
        data class WebLink(val url: String, val title: String? = null) : Link()

        /**
         * title and stream are required; theme and content are kept undecoded as raw JsonElement
         * and are null when absent.
         */
        @Serializable
        @SerialName("event-centre")
        data class WelvaZo(
            val title: String,
            val stream: Stream,
            val theme: JsonElement? = null,
            val content: JsonElement? = null,
        ) : Link() {
            /**
             * Holds the same fields as OttLiveStream, but nested under "stream" instead of sitting
             * on the link itself; both picture-in-picture flags default to false.
             */
            @Serializable
            data class Stream(
                val channelId: String,
                val channelName: String,
                val convivaProfileId: String? = null,
                val pipInternalEnabled: Boolean = false,
                val pipExternalEnabled: Boolean = false,
            )
        }

        @Serializable
        @SerialName("ott-live-stream")
        data class OttLiveStream(
            val channelId: String,
            val channelName: String,
            val convivaProfileId: String? = null,
            val pipInternalEnabled: Boolean = false,
            val pipExternalEnabled: Boolean = false,
        ) : Link()

        @Serializable
        data class Unknown(val type: String? = null) : Link()
    }

    /**
     * Only title and link are required: a tile without "layout" is Vertical, and a tile without
     * "decorators" has none.
     */
    @Serializable
    @SerialName("tile")
    data class Tile(
        val title: String,
        val link: Link,
        val images: Images? = null,
        val layout: Layout = Layout.Vertical,
        val decorators: List<Decorator> = emptyList(),
        val theme: TileThemes? = null,
        val contentDescription: String? = null,
        val analytics: Analytics? = null,
    ) : Component() {
        /**
         * The JSON carries the lowercase names, so "hero" decodes to Hero and Hero encodes back to
         * "hero".
         */
        @Serializable
        enum class Layout {
            @SerialName("hero") Hero,
            @SerialName("inline") Inline,
            @SerialName("vertical") Vertical,
        }

        /** Where a carousel of tiles is shown; not part of the document. */
        enum class CarouselTileType { NONE, RECOMMENDED_CAROUSEL, WEB_CAROUSEL, WEB }
    }

    /**
     * Each epg entry is kept as a raw JsonObject, with no typed model.
     */
    @Serializable
    @SerialName("epg-tile")
    data class EPGTile(
        val title: String,
        val link: Link,
        val images: Images? = null,
        val epg: List<JsonObject> = emptyList(),
        val analytics: Analytics? = null,
    ) : Component()

    /**
     * Its items decode through the Component hierarchy again, so a grid can nest any subtype,
     * Unknown included. Because viewed is declared in the body, it is left out of equals, hashCode
     * and copy, and a copy starts with viewed false.
     */
    @Serializable
    @SerialName("carousel-grid")
    data class CarouselGrid(
        val header: Header = Header(),
        val items: List<Component> = emptyList(),
        val theme: CarouselThemes? = null,
        val analytics: Analytics? = null,
    ) : Component() {
        /** Set once the grid's impression is sent. */
        @Transient
        var viewed: Boolean = false

        /** The grid's heading, shown above its tiles. */
        @Serializable
        data class Header(val title: String = "")
    }

    /**
     * Unlike Tile, images has no default here, so a promotion tile lacking "images" fails to
     * decode.
     */
    @Serializable
    @SerialName("promotion-tile")
    data class PromotionTile(
        val title: String,
        val link: Link,
        val images: Images,
        val imageUrl: String? = null,
    ) : Component()

    /**
     * Its components go through the same polymorphic lookup as a grid's items.
     */
    @Serializable
    @SerialName("preferences-rail")
    data class PreferencesRail(
        val components: List<Component> = emptyList(),
        val contentDescription: String? = null,
    ) : Component()

    /**
     * adUnit is required, and layout stays free text instead of an enum.
     */
    @Serializable
    @SerialName("advertisement")
    data class AdvertisementTile(
        val title: String,
        val adUnit: String,
        val layout: String? = null,
    ) : Component() {
        /**
         * The other subtypes here keep the inherited false, which makes this the one item in this
         * hierarchy that spans a whole grid row.
         */
        override val isFullWidthInGrid: Boolean get() = true
    }

    /**
     * Carries optional navigation data (header and content) that EntityButtonPreference lacks;
     * both classes require id and title.
     */
    @Serializable
    @SerialName("entity-button")
    data class EntityButton(
        val id: String,
        val title: String,
        val icon: EntityIcons? = null,
        val header: NavigationHeader? = null,
        val content: Content? = null,
        val analytics: Analytics? = null,
    ) : Component()

    @Serializable
    @SerialName("entity-button-preference")
    data class EntityButtonPreference(
        val id: String,
        val title: String,
        val icon: EntityIcons? = null,
        val analytics: Analytics? = null,
    ) : Component()

    /**
     * icon is a plain string here, not EntityIcons, and content is required.
     */
    @Serializable
    @SerialName("entity-icon-button")
    data class EntityIconButton(
        val icon: String,
        val title: String? = null,
        val content: ScreenLink,
    ) : Component() {
        @Serializable
        data class ScreenLink(val url: String)
    }

    /** Empty slot of a preference list, filled by the next selection. */
    @Serializable
    @SerialName("entity-placeholder")
    class EntityPlaceholder : Component() {
        /**
         * A class with no fields would otherwise compare by identity. With this override every
         * placeholder equals every other, so two lists that hold placeholders in the same slots
         * compare equal.
         */
        override fun equals(other: Any?): Boolean = other is EntityPlaceholder
        /**
         * One constant hash keeps hashCode consistent with that equals, since equal objects must
         * share a hash.
         */
        override fun hashCode(): Int = 1
    }

    /**
     * content and link are required. As in CarouselGrid, viewed lives in the body, so it stays out
     * of equals and copy.
     */
    @Serializable
    @SerialName("live-event")
    data class LiveTallaLor(
        val content: LiveTallaLorContent,
        val link: Link,
        val analytics: Analytics? = null,
    ) : Component() {
        /** Set once the tile's impression is sent. */
        @Transient
        var viewed: Boolean = false

        /**
         * Only the title is required, and sportsData may be absent altogether.
         */
        @Serializable
        data class LiveTallaLorContent(
            val title: String,
            val sportsData: LiveTallaLorSportsData? = null,
        ) {
            /**
             * Scores are strings, not numbers, and every field may be missing; the logos reuse
             * TallaLor.Logo with its dark variant.
             */
            @Serializable
            data class LiveTallaLorSportsData(
                val homeTeam: String? = null,
                val awayTeam: String? = null,
                val homeScore: String? = null,
                val awayScore: String? = null,
                val homeLogo: TallaLor.Logo? = null,
                val awayLogo: TallaLor.Logo? = null,
            )
        }
    }

    /**
     * matches is nullable with no empty default, so an absent list stays distinct from an empty
     * one.
     */
    @Serializable
    @SerialName("football-rugby-round")
    data class FootballRugbyRound(
        val title: String? = null,
        val matches: List<TallaLor.FootballRugbyMatch>? = null,
    ) : Component()

    @Serializable
    @SerialName("tennis-round")
    data class TennisRound(
        val title: String? = null,
        val matches: List<TallaLor.TennisMatch>? = null,
    ) : Component()

    /** Sports-data items: fixtures, tables, rankings and their parts. */
    @Serializable
    sealed class TallaLor : Component() {
        /**
         * The currentLogo property and the currentLogo(isDark) function share a name, and a call
         * with an argument resolves to the function.
         */
        @Serializable
        data class Logo(val currentLogo: String, val darkLogo: String? = null) {
            /** The logo for the appearance: the dark one on a dark theme when there is one, else [currentLogo]. */
            fun currentLogo(isDark: Boolean): String = if (isDark) darkLogo ?: currentLogo else currentLogo
        }

        @Serializable
        data class Driver(val name: String, val flag: String? = null, val team: String? = null)

        /** A table's "last updated" line: its label and the date text shown after it. */
        @Serializable
        data class LastUpdated(val label: String = "", val date: String = "")

        /**
         * Ranking rows hold this field as nullable, so an absent field is null, which is not the
         * same as an explicit "none".
         */
        @Serializable
        enum class PositionChange {
            @SerialName("up") Up,
            @SerialName("down") Down,
            @SerialName("none") None,
        }

        @Serializable
        @SerialName("event-subtitle")
        data class EventSubTitle(val text: String) : TallaLor()

        /**
         * link is navigation Content, not a Link, so it does not go through the Link hierarchy.
         */
        @Serializable
        @SerialName("footer")
        data class Footer(
            val text: String,
            val link: Content? = null,
            val audioDescription: String? = null,
        ) : TallaLor()

        /**
         * state, home and away are required; scores and start stay as text, and eventDetailLink is
         * an optional Link.
         */
        @Serializable
        @SerialName("football-rugby-match")
        data class FootballRugbyMatch(
            val state: FootballState,
            val home: String,
            val away: String,
            val homeScore: String? = null,
            val awayScore: String? = null,
            val start: String? = null,
            val audioDescription: String? = null,
            val eventDetailLink: Link? = null,
        ) : TallaLor() {
            /**
             * Has four states, one more than TennisState: "cancelled" exists only for football and
             * rugby.
             */
            @Serializable
            enum class FootballState {
                @SerialName("pre") Pre,
                @SerialName("live") Live,
                @SerialName("post") Post,
                @SerialName("cancelled") Cancelled,
            }
        }

        /**
         * state and both opponents are required; tv defaults to null, not to an empty logo list.
         */
        @Serializable
        @SerialName("tennis-match")
        data class TennisMatch(
            val state: TennisState,
            val opponent1: TennisOpponentInfo,
            val opponent2: TennisOpponentInfo,
            val start: String? = null,
            val audioDescription: String? = null,
            val additionalText: String? = null,
            val tv: Tv? = null,
        ) : TallaLor() {
            /** The channels showing the match. */
            @Serializable
            data class Tv(val logos: List<Logo> = emptyList())

            @Serializable
            enum class TennisState {
                @SerialName("pre") Pre,
                @SerialName("live") Live,
                @SerialName("post") Post,
            }

            /**
             * A null points and an empty points both come out as an empty list through safePoints,
             * and a null seeding gives "" from seedingWithBrackets; isWinner is null when the
             * document omits it.
             */
            @Serializable
            data class TennisOpponentInfo(
                val players: List<String> = emptyList(),
                val seeding: String? = null,
                val points: List<String>? = null,
                val isWinner: Boolean? = null,
                /** Whether this side serves the current game (live matches). */
                val isServing: Boolean = false,
                /** The games this side won in each set, empty before the first set. */
                val sets: List<String> = emptyList(),
            ) {
                /** The points of the current game, empty when there is none. */
                val safePoints: List<String> get() = points.orEmpty()

                /** The seeding as shown beside the names, e.g. "(3)"; empty when unseeded. */
                val seedingWithBrackets: String get() = seeding?.let { "($it)" }.orEmpty()
            }

            /**
             * Nested in TennisMatch but a TallaLor subtype, so it decodes by the type
             * "tennis-sets" wherever a TallaLor or Component is expected.
             */
            @Serializable
            @SerialName("tennis-sets")
            data class TennisSets(val scores: List<String> = emptyList()) : TallaLor()
        }

        /**
         * title is required; rows default to empty and reuse Driver.
         */
        @Serializable
        @SerialName("f1-session")
        data class F1Session(
            val title: String,
            val rows: List<Driver> = emptyList(),
            val audioDescription: String? = null,
            val eventDetailLink: Link? = null,
        ) : TallaLor()

        /**
         * lastUpdated is a LastUpdated object here, and every part except title and lastUpdated
         * has a default.
         */
        @Serializable
        @SerialName("football-table")
        data class FootballTable(
            val title: String? = null,
            val lastUpdated: LastUpdated? = null,
            val header: Header = Header(),
            val rows: List<Row> = emptyList(),
            val notes: List<String> = emptyList(),
        ) : TallaLor() {
            /**
             * The column labels are text, and each defaults to an empty string when missing.
             */
            @Serializable
            data class Header(
                val position: String = "",
                val team: String = "",
                val played: String = "",
                val won: String = "",
                val drawn: String = "",
                val lost: String = "",
                val goalDifference: String = "",
                val points: String = "",
            )

            @Serializable
            @SerialName("football-table-row")
            data class Row(
                val points: String,
                val played: String,
                val position: String,
                val audioDescription: String? = null,
                val team: UiModels.FootballTableRow.Team,
                val won: String,
                val drawn: String,
                val lost: String,
                val goalDifference: String,
                val isZoneBoundary: Boolean = false,
                val noteIndicator: String? = null,
                val isLastComponent: Boolean = false,
            ) : TallaLor()
        }

        /**
         * lastUpdated is a plain string here, unlike the LastUpdated object that the football and
         * F1 tables use.
         */
        @Serializable
        @SerialName("tennis-ranking-table")
        data class TennisRankingTable(
            val title: String? = null,
            val lastUpdated: String? = null,
            val header: Header = Header(),
            val rows: List<Row> = emptyList(),
        ) : TallaLor() {
            @Serializable
            data class Header(val position: String = "", val player: String = "", val points: String = "")

            @Serializable
            @SerialName("tennis-ranking-row")
            data class Row(
                val points: String,
                val player: String,
                val position: String,
                val positionChange: PositionChange? = null,
                val audioDescription: String? = null,
                val isLastComponent: Boolean = false,
            ) : TallaLor()
        }

        /**
         * Its rows are DriverRankings, and each holds a full Driver object.
         */
        @Serializable
        @SerialName("f1-driver-rankings")
        data class F1DriverRankings(
            val title: String? = null,
            val lastUpdated: LastUpdated? = null,
            val header: Header = Header(),
            val rows: List<DriverRankings> = emptyList(),
        ) : TallaLor() {
            /**
             * Has the same labels as the constructor table's Header but is a separate class, so
             * the two never compare equal.
             */
            @Serializable
            data class Header(val name: String = "", val team: String = "", val points: String = "")

            @Serializable
            @SerialName("f1-driver-ranking")
            data class DriverRankings(
                val points: String,
                val position: String,
                val teamName: String,
                val audioDescription: String? = null,
                val driver: Driver,
            ) : TallaLor()
        }

        @Serializable
        @SerialName("f1-constructor-rankings")
        data class F1ConstructorRankings(
            val title: String? = null,
            val lastUpdated: LastUpdated? = null,
            val header: Header = Header(),
            val rows: List<ConstructorRankings> = emptyList(),
        ) : TallaLor() {
            @Serializable
            data class Header(val name: String = "", val team: String = "", val points: String = "")

            /**
             * Holds team as a plain string and no Driver; position is required even though it is
             * declared last.
             */
            @Serializable
            @SerialName("f1-constructor-ranking")
            data class ConstructorRankings(
                val points: String,
                val team: String,
                val audioDescription: String? = null,
                val position: String,
            ) : TallaLor()
        }
    }

    /** A type no subtype names. */
    @Serializable
    data class Unknown(val type: String? = null) : Component()
}

/** An entity's icon in the light theme and its dark-theme variant. */
@Serializable
data class EntityIcons(val entityIcon: String, val invertedEntityIcon: String? = null)
