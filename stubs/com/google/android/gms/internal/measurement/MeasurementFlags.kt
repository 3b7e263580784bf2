// Stand-in for Firebase Measurement's flag holders (scrambled gms internals, not served on Maven), named by
// app/core/FlagReader.kt: each group's supplier `get()` hands the group, each flag's `a()` its default value.
package com.google.android.gms.internal.measurement

/** A measurement flag with its default value. */
class MeasurementFlag(private val defaultValue: Any?) {
    fun a(): Any? = defaultValue
}

/** Supplies a flag group; reading it loads the group. */
class FlagGroupSupplier(private val group: Any) {
    fun get(): Any = group
}

class b3_2 {
    companion object {
        @JvmField val b = FlagGroupSupplier(d3_2)
    }
}

object d3_2 {
    @JvmField val c = MeasurementFlag(false)
    @JvmField val d = MeasurementFlag(0L)
    @JvmField val g = MeasurementFlag("")
    @JvmField val i = MeasurementFlag(0L)
    @JvmField val u = MeasurementFlag(0L)
}

class X3_2 {
    companion object {
        @JvmField val b = FlagGroupSupplier(Z3_2)
    }
}

object Z3_2 {
    @JvmField val a = MeasurementFlag(false)
}

class g3_2 {
    companion object {
        @JvmField val b = FlagGroupSupplier(i3_2)
    }
}

object i3_2 {
    @JvmField val a = MeasurementFlag(0L)
}

class p4_2 {
    companion object {
        @JvmField val b = FlagGroupSupplier(r4_2)
    }
}

object r4_2 {
    @JvmField val b = MeasurementFlag(false)
    @JvmField val e = MeasurementFlag(false)
}

class F3_2 {
    companion object {
        @JvmField val b = FlagGroupSupplier(H3_2)
    }
}

object H3_2 {
    @JvmField val a = MeasurementFlag(false)
}
