// Stand-in for a library entry type of unknown origin (scrambled Gm.m) held by P4.i_2: a key and a value.
package Gm

open class m(val key: Any?, val value: Any?)
