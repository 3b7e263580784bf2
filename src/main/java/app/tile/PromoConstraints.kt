/*
 * Builds a promo ConstraintSet: promoImage is constrained to promoTile through SizeUpdater, which
 * also receives flipped, and promoTile is constrained back to promoImage through ConstraintLink.
 */
package app.tile

import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintSetScope
import app.login.compose.SizeUpdater
import app.promo.ConstraintLink

class PromoConstraints(val flipped: Boolean) : Function1<ConstraintSetScope, Unit> {
    override fun invoke(receiver: ConstraintSetScope) {
        val promoImage = ConstrainedLayoutReference("promoImage")
        val promoTile = ConstrainedLayoutReference("promoTile")

        receiver.constrain(promoImage, SizeUpdater(promoTile, flipped, 1))
        receiver.constrain(promoTile, ConstraintLink(promoImage, 2))
    }
}
