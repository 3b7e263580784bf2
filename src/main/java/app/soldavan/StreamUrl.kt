/*
 * Wraps a single stream URL string and adds no further behavior.
 */
package app.soldavan

class StreamUrl (val url: String)
