package playback

import analytics.Analytics
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import offers.OfferRepository
import timeline.TimelineUrl
import timelinedata.TimelineRepository
import tracking.TrackingConfig
import tracking.TrackingState

/**
 * The live event timeline's view model: [timelineUrl] holds the address shown (empty until one is
 * given), loaded through the [timelineRepository] every [refreshPeriodMillis] (app.di7.DefinitionFactory(22)).
 */
class TimelineViewModel(
    timelineUrl: TimelineUrl,
    val timelineRepository: TimelineRepository,
    val offerRepository: OfferRepository,
    val refreshPeriodMillis: Long,
    val trackingState: TrackingState,
    val trackingConfig: TrackingConfig,
    val analytics: Analytics,
) : ViewModel() {
    val timelineUrl: MutableStateFlow<TimelineUrl> = MutableStateFlow(timelineUrl)
}
