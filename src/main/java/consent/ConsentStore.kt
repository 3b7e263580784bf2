package consent

import com.sky.sport.interfaces.trackers.Tracker
import com.sky.sport.interfaces.trackers.Trackers
import privacy.ConsentOption

/**
 * The user's consent as the players read it (the ConsentProvider app/web/di/DefinitionFactory
 * builds the playback request builder with), kept by the app's trackers that the consent manager
 * (com.sky.sport.group.cmp.data.CmpManagerImpl) switches per vendor: the video analytics consent
 * follows the analytics tracker, and each tracker is one consent option.
 */
class ConsentStore(private val trackers: Trackers) : ConsentProvider {
    override val options: List<Any>
        get() = trackers.all().map { tracker -> TrackerConsentOption(tracker) }

    override fun isOptedIn(): Boolean = trackers.adobeIsEnabled()

    private class TrackerConsentOption(private val tracker: Tracker) : ConsentOption {
        override fun isEnabled(): Boolean = tracker.isEnabled()
    }
}
