// Stand-in for a Firebase internal under its scrambled name (Firebase is not served on Maven Central): the three no-argument calls app/consent/DispatchingCallable's ids 1 and 2 make on it; what they do is not known, so it is an interface.
package O

interface X_2 {
    fun b()

    fun i()

    fun k()
}
