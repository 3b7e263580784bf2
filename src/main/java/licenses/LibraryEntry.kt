package licenses

/** A library the app uses, with the licences it comes under. */
data class LibraryEntry(val name: String, val licenses: List<License>) {
    /** A licence and its text (null when only the name is known). */
    data class License(val name: String, val content: String?)
}
