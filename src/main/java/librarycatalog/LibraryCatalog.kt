package librarycatalog

import kotlinx.collections.immutable.ImmutableList
import librarydata.Library
import licenses.License

/** The licence list the app shows: its libraries, sorted, and its licences (app/setup/LambdaDispatcher(13)). */
class LibraryCatalog(val libraries: ImmutableList<Library>, val licenses: ImmutableList<License>) {
    companion object
}
