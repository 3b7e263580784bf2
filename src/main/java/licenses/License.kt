package licenses

/**
 * One licence of the licence list (res/raw/aboutlibraries.json's "licenses" object): its name,
 * URL, year, SPDX id and text, and [id], the key it is listed under there.
 */
data class License(
    val name: String,
    val url: String,
    val year: String,
    val spdxId: String,
    val content: String,
    val id: String,
)
