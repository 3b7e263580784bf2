package loginui

import loginstate.LoginStateManager

/** The login screens' UI state, a new one per request (appdefinitions.AppDefinitionFactory(24)); no caller uses a member of it yet. */
class LoginUiState : LoginStateManager
