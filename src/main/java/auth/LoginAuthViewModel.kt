package auth

/**
 * The signed-in user's followed notification tags, as the notification settings and the token
 * repository call it: read the followed tags, follow or unfollow one tag, and drop cached state
 * when tokens are stored (clear) or the session ends (reset).
 */
interface LoginAuthViewModel {
    fun followingTags(): Set<String>
    fun setFollowing(tag: String, following: Boolean)
    fun clear()
    fun reset()
}
