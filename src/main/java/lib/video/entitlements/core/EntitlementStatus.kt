/*
 * Pairs each entitlement outcome with the string resource shown for it. Several outcomes share one
 * text, so messageId alone does not tell the outcome: all three embargo cases map to
 * entitlement_embargo.
 */
package lib.video.entitlements.core

import com.sky.sport.group.R

/**
 * Outcome of a video entitlement check. [messageId] is the string shown for it, -1 when there is
 * none.
 */
enum class EntitlementStatus(val messageId: Int) {
    /**
     * Only this constant and UNKNOWN carry -1, the no-message value.
     */
    USER_ELIGIBLE(-1),
    UK_NOT_LOGGED_IN_HIGHLIGHTS(R.string.entitlement_log_in_to_watch),
    UK_NOT_LOGGED_IN_IN_MATCH_CLIP(R.string.entitlement_log_in_to_watch),
    UK_EMBARGO_TIME(R.string.entitlement_embargo),
    UK_EMBARGO_TIME_NOT_LOGGED_ID(R.string.entitlement_embargo),
    UK_EMBARGO_TIME_NOT_LOGGED_IN_TODAY_MATCH(R.string.entitlement_embargo),
    UK_NON_SUBSCRIBER(R.string.entitlement_subscribers_only),
    UK_RELIABLE_TIME_UNAVAILABLE(R.string.entitlement_time_unavailable),
    /**
     * Both DE logged-in cases share the not-in-package text, and the DE not-logged-in cases reuse
     * the UK log-in text.
     */
    DE_LOGGED_IN_UNENTITLED_BUNDESLIGA(R.string.entitlement_not_in_package),
    DE_LOGGED_IN_UNENTITLED_SPORT(R.string.entitlement_not_in_package),
    DE_NOT_LOGGED_IN_UNENTITLED_BUNDESLIGA(R.string.entitlement_log_in_to_watch),
    DE_NOT_LOGGED_IN_UNENTITLED_SPORT(R.string.entitlement_log_in_to_watch),
    UNKNOWN(-1),
}
