// Stand-in for the Airship contact tag store (library internals, not served): holds the tags it is given.
package app.core3;

import java.util.LinkedHashSet;
import java.util.Set;

public final class TagStore {
    public final Set<String> tags = new LinkedHashSet<>();
}
