// Stand-in for a library container of unknown origin (scrambled P4.i_2, with Cb.b_2.N iterating it and Gm.m its entries), as far as app/util/AppUtils.kt's findFirstMatching reads it.
package P4

class i_2(val entries: List<Gm.m>)
