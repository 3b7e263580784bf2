package app.ui.common

import android.app.Activity
import android.content.Intent
import app.session.banner.BannerAction
import app.session.banner.BannerContent
import app.session.phase.FailureResult
import app.session.phase.InProgressPhase
import app.session.phase.SuccessResult

/** The session is over: a click closes the screen. */
object CompletedBanner : BannerAction {
    override val content: Any = BannerContent("Completed")
    override fun perform(activity: Activity?) {
        activity?.finish()
    }
}

/** The session has started but reports nothing yet; a click does nothing. */
object WaitingBanner : BannerAction {
    override val content: Any = BannerContent("Waiting")
    override fun perform(activity: Activity?) {}
}

/** The session reports progress: the banner shows its details; a click does nothing. */
class ProgressBanner(phase: InProgressPhase) : BannerAction {
    override val content: Any = BannerContent(phase.details.orEmpty())
    override fun perform(activity: Activity?) {}
}

/** The session succeeded: a click returns its id and kind as the screen's result and closes it. */
class SuccessBanner(private val result: SuccessResult) : BannerAction {
    override val content: Any = BannerContent("Success")
    override fun perform(activity: Activity?) {
        activity ?: return
        activity.setResult(
            Activity.RESULT_OK,
            Intent().putExtra("id", result.id).putExtra("kind", result.kind)
        )
        activity.finish()
    }
}

/** The session failed: a click closes the screen with a cancelled result. */
class FailureBanner(@Suppress("unused") private val result: FailureResult) : BannerAction {
    override val content: Any = BannerContent("Failed")
    override fun perform(activity: Activity?) {
        activity ?: return
        activity.setResult(Activity.RESULT_CANCELED)
        activity.finish()
    }
}
