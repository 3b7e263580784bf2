// The list base the copied kotlinx.collections.immutable classes extend: the served kotlin.collections.AbstractList.
package base

typealias BaseList = kotlin.collections.AbstractList<Any?>
