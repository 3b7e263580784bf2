package app.session.banner

/** The text a session banner shows. */
data class BannerContent(val text: String)
