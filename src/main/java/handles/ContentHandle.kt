package handles

/** A handle on the content shown (a contentview.ContentView), kept while the content is on screen. */
class ContentHandle(val content: Any?)
