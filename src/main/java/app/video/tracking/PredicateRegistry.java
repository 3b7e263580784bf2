/*
 * Holds one static mutable list shared process-wide; the class adds no methods.
 */
package app.video.tracking;

import java.util.ArrayList;

public abstract class PredicateRegistry {

    public static final ArrayList entries = new ArrayList<>();
}
