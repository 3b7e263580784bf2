/*
 * Serializable timeline video clip item whose equality, hash and text form cover all eight
 * constructor properties by value.
 */
package app.timeline

import analytics.Analytics
import com.sky.sport.common.domain.screen.Component
import com.sky.sport.common.domain.screen.Images
import kotlinx.serialization.Serializable

/** A video clip of the timeline; [linkBack] is where the clip leads back to (its article or match), if anywhere. */
@Serializable
class Clip(
    override val uniqueId: String,
    val videoDuration: String,
    val headline: String,
    val contentDescription: String,
    val images: Images,
    val link: Component.Link.Video,
    val analytics: Analytics? = null,
    val linkBack: Component.Link? = null
) : TimelineEventItem() {
    /**
     * This shorter constructor takes only the id, images, video link and analytics. It fills
     * duration, headline and accessibility description with fixed text and leaves linkBack null,
     * so every clip built this way shares that text.
     */
    constructor(uniqueId: String, images: Images, link: Component.Link.Video, analytics: Analytics?
    ) : this(uniqueId, "4:31", "Ayew gets a second as Palace continue to shine", "Video, Ayew gets a second as Palace continue to shine, duration 1 minutes and 33 seconds", images, link, analytics)




    /**
     * Compares all eight fields, including the nullable analytics and linkBack.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Clip) return false

        if (uniqueId != other.uniqueId) return false
        if (videoDuration != other.videoDuration) return false
        if (headline != other.headline) return false
        if (contentDescription != other.contentDescription) return false
        if (images != other.images) return false
        if (link != other.link) return false
        if (analytics != other.analytics) return false
        if (linkBack != other.linkBack) return false

        return true
    }

    override fun hashCode(): Int {
        // A standard 31-multiplier chain over the same eight fields that equals compares, so equal
        // clips hash alike; analytics and linkBack each add 0 when null.
        var result = uniqueId.hashCode()
        result = 31 * result + videoDuration.hashCode()
        result = 31 * result + headline.hashCode()
        result = 31 * result + contentDescription.hashCode()
        result = 31 * result + images.hashCode()
        result = 31 * result + link.hashCode()
        result = 31 * result + (analytics?.hashCode() ?: 0)
        result = 31 * result + (linkBack?.hashCode() ?: 0)
        return result
    }

    /**
     * Every property is printed, so nested images and link appear as their own toString renders
     * them.
     */
    override fun toString(): String {
        return "Clip(uniqueId=$uniqueId, videoDuration=$videoDuration, headline=$headline, contentDescription=$contentDescription, images=$images, link=$link, analytics=$analytics, linkBack=$linkBack)"
    }
}
