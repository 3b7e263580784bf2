package app.auth

import kotlinx.coroutines.flow.Flow

/** The logged-in session as a flow: the current tokens, refreshed when they are stale. */
interface LoginRepository {
    fun flow(): Flow<*>
}
