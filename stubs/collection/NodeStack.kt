// Stand-in for Compose's MutableVector under the name decompiled app/app/shared/SharedHelpers.kt gives it: a growable list whose first argument gives the starting capacity.
package collection

class NodeStack<T>(initial: Array<T?>) : ArrayList<T>(initial.size)
