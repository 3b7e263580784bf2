/*
 * Rebuilds the prompt state from the stored Popular section, using its text as the title and the
 * menuMapper's mapping of its data as the items; nothing changes while popular is null.
 */
package app.login.compose

import app.preferences.model.PromptState
import app.preferences.ui.LoginScreenState

class UpdatePromptState(private val state: LoginScreenState) : () -> Unit {
    override fun invoke() {
        val popular = state.popular
        if (popular != null) {
            state.promptState.value =
                PromptState(
                    title = popular.text,
                    items = state.menuMapper.map(popular.data),
                )
        }
    }

}
