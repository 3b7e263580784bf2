package ui.composable

import F.D_2
import q0.Q

class AlphaFadeLambda(
    val scrollState: D_2,
    val mode: Int,
) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        // Both modes run identical code, so the value of mode never changes the result.
        return when (mode) {
            0 -> {
                val q = p1 as Q
                // Fades out as the first item scrolls away, fully hidden past it.
                if (this.scrollState.b.b.f() == 0) {
                    // The offset is divided by 100 and made absolute, so 50 and -50 both give 0.5
                    // before being passed with 1f to dn.o_2.q.
                    q.a(q.d - dn.o_2.q(Math.abs(this.scrollState.b.c.f() / 100f), 1f))
                } else {
                    q.a(0f)
                }
                Unit
            }
            else -> {
                val q = p1 as Q
                if (this.scrollState.b.b.f() == 0) {
                    q.a(q.d - dn.o_2.q(Math.abs(this.scrollState.b.c.f() / 100f), 1f))
                } else {
                    q.a(0f)
                }
                Unit
            }
        }
    }
}
