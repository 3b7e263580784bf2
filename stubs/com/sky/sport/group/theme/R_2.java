package com.sky.sport.group.theme;

/**
 * Stand-in for the theme module's generated resource class (its licensed fonts are not part of this
 * project): every font id names the app's one bundled font, res/font/app_font.ttf.
 */
public final class R_2 {
    public static final class font {
        public static final int ssportsf_medium = com.sky.sport.group.R.font.app_font;
        public static final int ssportsb_medium = com.sky.sport.group.R.font.app_font;
        public static final int ssportsc_regular = com.sky.sport.group.R.font.app_font;
        public static final int ssportsd_regular = com.sky.sport.group.R.font.app_font;
        public static final int ssportsfo_mediumitalic = com.sky.sport.group.R.font.app_font;
        public static final int ssportsg_medium = com.sky.sport.group.R.font.app_font;
        public static final int ssportspl_medium = com.sky.sport.group.R.font.app_font;
        public static final int ssportsbhero_medium = com.sky.sport.group.R.font.app_font;
    }
}
