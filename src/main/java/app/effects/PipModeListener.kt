package app.effects

import A1.d0_2

import X.a0_2

// Maps picture-in-picture mode changes to STARTED / RESTORED events.
class PipModeListener : P1.a_2 {

    val owner: EffectLambda
    val state: a0_2

    constructor(owner: EffectLambda, state: a0_2) {
        this.owner = owner
        this.state = state
    }

    override fun accept(value: Any?) {
        val info = value as d0_2
        val callback = this.owner
        val lastState = this.state
        // Entering PiP reports STARTED; leaving reports RESTORED unless the last state was CLOSED.
        if (info.a) {
            callback.invoke(SizeProvider.STARTED)
        } else if (lastState.getValue() != SizeProvider.CLOSED) {
            callback.invoke(SizeProvider.RESTORED)
        }
    }
}
