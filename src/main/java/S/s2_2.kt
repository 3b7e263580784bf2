package S

import sport.common.domain.ConfigState

/**
 * LoginViewModel's combine step: pairs the latest config state with the latest logged-in flag, so
 * a change of either starts a new screen load.
 */
class s2_2 : suspend (Any?, Any?) -> Pair<ConfigState<*>, Boolean> {
    override suspend fun invoke(config: Any?, loggedIn: Any?): Pair<ConfigState<*>, Boolean> =
        Pair(config as ConfigState<*>, loggedIn as Boolean)
}
