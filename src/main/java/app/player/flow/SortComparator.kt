package app.player.flow

import librarydata.Library

/** The licence list's library order (kind 15, app/setup/LambdaDispatcher(13)): by name, ignoring case. */
class SortComparator(private val kind: Int) : Comparator<Library> {
    override fun compare(first: Library, second: Library): Int = first.name.compareTo(second.name, ignoreCase = true)
}
