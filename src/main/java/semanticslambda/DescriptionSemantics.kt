package semanticslambda

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

/** Semantics block of the described image (app.util2.AppHelpers.DrawImageWithDescription): its description. */
class DescriptionSemantics(val description: String, val kind: Int) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.contentDescription = description
    }
}
