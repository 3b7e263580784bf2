package librarydata

import licenses.License

/** One library of the licence list (res/raw/aboutlibraries.json's "libraries"), with the licences it is under. */
data class Library(
    val uniqueId: String,
    val artifactVersion: String,
    val name: String,
    val description: String,
    val website: String,
    val licenses: List<License>,
)

/** The licence list as read (app/setup/LambdaDispatcher(13)): [flags] is the value the reader passes, its libraries and licences. */
data class LibraryData(val flags: Int, val libraries: List<Library>, val licenses: List<License>)
