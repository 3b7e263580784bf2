package app.session

/** The screen area a session banner belongs to; [name] tells banners of different areas apart. */
data class SessionScope(val name: String)
