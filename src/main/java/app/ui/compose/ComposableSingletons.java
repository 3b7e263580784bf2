package app.ui.compose;

/**
 * Each icon body is wrapped once here, so the whole process shares a single wrapper per icon.
 */
public abstract class ComposableSingletons {
    public static final f0.b_2 searchIconLambda;
    public static final f0.b_2 clearIconLambda;

    static {
        IconComposable iconComposable = IconComposable.searchIcon;
        searchIconLambda = new f0.b_2(774561741, iconComposable, false);
        IconComposable iconComposable2 = IconComposable.clearIcon;
        clearIconLambda = new f0.b_2(-190455546, iconComposable2, false);
    }
}
