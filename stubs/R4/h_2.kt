// Stand-in: a library class under its scrambled name, the type app/di/ModuleBlock(14)'s merged lambda casts and returns; it holds nothing.
package R4

class h_2
