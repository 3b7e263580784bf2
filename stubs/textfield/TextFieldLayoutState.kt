// Stand-in for Compose's text-field layout state under the name decompiled app/app/shared/SharedHelpers.kt gives it: the latest layout result and the field's coordinates, none before the first layout.
package textfield

import androidx.compose.runtime.State
import layoutcoords.Coordinates
import textlayout.TextLayout

interface TextFieldLayoutState {
    fun layoutResult(): State<TextLayout?>?

    fun coordinates(): Coordinates?
}
