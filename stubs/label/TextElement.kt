// Stand-in for the Airship in-app text model (com.urbanairship.iam.info.InAppMessageTextInfo, not served) under the names app/app/shared/SharedHelpers.parseTextElement builds.
package label

enum class TextAlignment(val value: String) {
    CENTER("center"),
    START("start"),
    END("end"),
}

enum class TextStyle(val value: String) {
    BOLD("bold"),
    ITALIC("italic"),
    UNDERLINE("underline"),
}

/** An ARGB colour. */
class TextColor(val color: Int)

class TextElement(
    val text: String,
    val color: TextColor?,
    val size: Float?,
    val fonts: List<String>,
    val alignment: TextAlignment?,
    val styles: List<TextStyle>?,
    val drawableName: String?,
)
