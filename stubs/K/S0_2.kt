// Stand-in for a Compose library class under its scrambled name (K.S0_2): a holder of listener callbacks in `d`, which app/effects/DisposableAction kind 6 removes one from on dispose. No file shows the real class.
package K

class S0_2 {
    @JvmField val d: MutableList<Function1<*, *>> = mutableListOf()
}
