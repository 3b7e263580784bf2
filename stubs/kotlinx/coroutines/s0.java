// Stand-in for kotlinx.coroutines.Dispatchers under its minified name (s0, methods b and c), as the
// decompiled video bridge calls it; each method hands back the real served dispatcher.
package kotlinx.coroutines;

public final class s0 {
    private s0() {
    }

    /** Dispatchers.IO. */
    public static CoroutineDispatcher b() {
        return Dispatchers.getIO();
    }

    /** Dispatchers.Main. */
    public static MainCoroutineDispatcher c() {
        return Dispatchers.getMain();
    }
}
