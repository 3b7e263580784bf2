/*
 * Holds one image URL string; equality compares references, not URLs.
 */
package app.timeline

class ImageUrl(val url: String)
