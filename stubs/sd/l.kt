// Stand-in for the open-source licence list library's licence entry (scrambled name; the library is not in the build): e is the licence text, b its url.
package sd

class l(val e: String?, val b: String?)
