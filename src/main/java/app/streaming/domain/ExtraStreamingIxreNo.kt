/*
 * Bundles four string values; EMPTY is one shared instance whose four fields are all empty
 * strings.
 */
package app.streaming.domain

data class ExtraStreamingIxreNo(
    val viewComponent: String,
    val contentType: String,
    val pageNameGroup: String,
    val clientHashId: String
) {
    companion object {
        val EMPTY = ExtraStreamingIxreNo(
            viewComponent = "",
            contentType = "",
            pageNameGroup = "",
            clientHashId = ""
        )
    }
}
