package app.tile

import app.login.compose.SizeUpdater
import app.promo.ConstraintLink

class PromoConstraints(val flipped: Boolean) : Function1<l1.t_2, Unit> {
    override fun invoke(receiver: l1.t_2) {
        val promoImage = l1.g_2("promoImage")
        val promoTile = l1.g_2("promoTile")

        // flipped only affects how promoImage is sized against promoTile.
        receiver.c(promoImage, SizeUpdater(promoTile, flipped, 1))
        receiver.c(promoTile, ConstraintLink(promoImage, 2))
    }
}
