/*
 * At class load, builds an int table sized by HashUtil.buildArray(2) and sets slots 0 and 1 to 1
 * and 2. A NoSuchFieldError leaves its slot at 0.
 */
package app.banner;

import util.HashUtil;

public abstract class ThomasLayoutMap {

    public static final int[] ORDINAL_MAP;

    static {
        int[] map = new int[HashUtil.buildArray(2).length];
        try {
            map[0] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[1] = 2;
        } catch (NoSuchFieldError ignored) {}
        ORDINAL_MAP = map;
    }
}
