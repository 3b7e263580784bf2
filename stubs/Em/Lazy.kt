// Stand-in for a dependency-injection lazy (library internals under the scrambled name Em.c_2, not served): get() gives what it holds.
package Em

interface c_2 : tm.a_2 {
    fun get(): Any?
}
