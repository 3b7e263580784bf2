/*
 * Builds a space-separated list of name/version tokens. The fixed part is joined once from the
 * constructor's set. Each request for the string appends whatever versions the registry holds at
 * that moment.
 */
package library.version;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public final class LibraryVersionSummary {
    public final String versionString;
    public final LibraryVersionRegistry registry;

    public LibraryVersionSummary(Set set, LibraryVersionRegistry registry) {
        this.versionString = joinVersions(set);
        this.registry = registry;
    }

    /**
     * Tokens are separated by single spaces with none trailing, and an empty set gives an empty
     * string; entries core 1.0 and ui 2.1 give "core/1.0 ui/2.1", in the set's iteration order.
     */
    public static String joinVersions(Set libraryVersions) {
        StringBuilder sb = new StringBuilder();
        Iterator it = libraryVersions.iterator();
        while (it.hasNext()) {
            LibraryVersion libraryVersion = (LibraryVersion) it.next();
            sb.append(libraryVersion.libraryName);
            sb.append('/');
            sb.append(libraryVersion.version);
            if (it.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }

    public final String getVersionString() {
        Set unmodifiableSet;
        LibraryVersionRegistry registry = this.registry;
        // Copying under the set's lock gives a snapshot that later registry changes cannot alter.
        synchronized (registry.versions) {
            unmodifiableSet = Collections.unmodifiableSet(new LinkedHashSet(registry.versions));
        }
        // With no registered versions the cached string comes back unchanged, with no trailing
        // space.
        if (unmodifiableSet.isEmpty()) {
            return this.versionString;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(this.versionString);
        sb.append(' ');
        Set unmodifiableSet2;
        LibraryVersionRegistry registry2 = this.registry;
        // This second lock only reassigns the snapshot taken above; the registry is not read
        // again.
        synchronized (registry2.versions) {
            unmodifiableSet2 = unmodifiableSet;
        }
        sb.append(joinVersions(unmodifiableSet2));
        return sb.toString();
    }
}
