package app.preferences.model

/**
 * Which sign-in prompt the preferences journey last showed. After login, a modal sign-in saves
 * the preferences and a text sign-in goes home; the original state does neither.
 */
enum class LoginPromptType {
    ORIGINAL_SIGN_IN_STATE,
    MODAL_SIGN_IN,
    TEXT_SIGN_IN,
}
