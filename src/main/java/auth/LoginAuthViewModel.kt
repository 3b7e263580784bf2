package auth

/**
 * The user's notification tags, as the notification settings, the token repository and the start
 * call it: read the followed tags, follow or unfollow one tag, mark a sign-in when tokens are stored
 * (clear) or a sign-out when the session ends (reset), and take the app config's default tags.
 */
interface LoginAuthViewModel {
    fun followingTags(): Set<String>
    fun setFollowing(tag: String, following: Boolean)
    fun clear()
    fun reset()
    fun setDefaultTags(defaultTags: List<String>, clearTagsOnUpgradeFromVanguard: Boolean)
}
