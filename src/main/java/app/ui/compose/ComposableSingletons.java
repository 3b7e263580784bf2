/*
 * Creates, once when the class loads, two shared composable lambdas: one wraps IconComposable's
 * search instance and one its clear instance, each under its own fixed key with the tracked flag
 * false.
 */
package app.ui.compose;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons {
    public static final ComposableLambda searchIconLambda;
    public static final ComposableLambda clearIconLambda;

    static {
        IconComposable iconComposable = IconComposable.searchIcon;
        searchIconLambda = ComposableLambdaKt.composableLambdaInstance(774561741, false, iconComposable);
        IconComposable iconComposable2 = IconComposable.clearIcon;
        clearIconLambda = ComposableLambdaKt.composableLambdaInstance(-190455546, false, iconComposable2);
    }
}
