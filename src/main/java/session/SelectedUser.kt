package session

import user.UserProfile

/** The profile chosen as the current user, with its uuid. */
class SelectedUser {
    var uuid: String? = null
    var user: UserProfile? = null
}
