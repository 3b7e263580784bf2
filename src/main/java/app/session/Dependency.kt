package app.session

import Qb.j_2
import wn.c_2

/**
 * Because subscriber is a var, equals and hashCode change when it is reassigned.
 */
data class Dependency(
    val mutex: c_2,
    var subscriber: j_2? = null
)
