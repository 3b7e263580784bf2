/*
 * Keeps two cache path strings, one named private and one public.
 */
package headers

data class HttpCachePaths(
    val `private`: String,
    val `public`: String,
)
