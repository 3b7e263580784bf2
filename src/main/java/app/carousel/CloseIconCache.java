/*
 * Holds one static f0.b_2, created when the class loads, around the shared CloseIconComposable
 * instance.
 */
package app.carousel;

public abstract class CloseIconCache {
    public static final f0.b_2 closeIconLambda;

    static {
        CloseIconComposable instance = CloseIconComposable.INSTANCE;
        closeIconLambda = new f0.b_2(-1292212681, instance, false);
    }
}
