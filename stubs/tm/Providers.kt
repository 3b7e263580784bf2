// Stand-in for a dependency-injection provider pair (library internals under scrambled names, not served): a_2 anything provided, g_2 a provided value; app/util/AppUtils.kt unwraps lazies down to the value.
package tm

interface a_2

interface g_2 : a_2
