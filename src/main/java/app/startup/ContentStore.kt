package app.startup

/** Something the app starts once at launch (the survey manager is one). */
interface ContentStore {
    fun start()
}
