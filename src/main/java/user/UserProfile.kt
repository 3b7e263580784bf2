package user

import kotlinx.serialization.Serializable

/** The signed-in user's profile, as the auth result JSON gives it. */
@Serializable
data class UserProfile(val id: String = "", val name: String? = null)
