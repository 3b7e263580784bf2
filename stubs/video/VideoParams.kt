// Stand-in for the Brightcove Player SDK's video request parameters (scrambled, not served on Maven),
// read by app/core/FlagReader.kt: the url of the video to load.
package video

class VideoParams(val url: String)
