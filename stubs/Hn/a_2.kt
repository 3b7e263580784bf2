// Stand-in: a library class under its scrambled name, the type app/di/ModuleBlock(6)'s merged lambda casts its argument to; it holds nothing.
package Hn

class a_2
