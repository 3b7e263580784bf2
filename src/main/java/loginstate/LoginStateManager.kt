package loginstate

/** What the login screens' UI state is also resolved as (app.di.modules3.DiModuleBlock(2)); no caller uses a member of it yet. */
interface LoginStateManager
