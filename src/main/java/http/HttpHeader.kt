package http

/**
 * A header the app adds to its requests; a null value means the header is not sent.
 */
interface HttpHeader {
    val key: String
    val value: String?
}
