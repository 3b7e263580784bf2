package navigator

/** The app's navigator, as which app.di.modules3.DiModuleBlock(28) also binds the web content graph's session.SessionManager; no caller uses a member of it yet. */
interface AppNavigator
