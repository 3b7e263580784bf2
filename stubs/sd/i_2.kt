// Stand-in for the open-source licence list library's library entry (scrambled name; the library is not in the build and not on the Maven list): i holds its licences.
package sd

class i_2(val i: Set<l>)
