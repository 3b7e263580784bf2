/*
 * Wraps a set of library versions and has a volatile static slot for a shared instance.
 */
package library.version;

import java.util.HashSet;

public final class LibraryVersionRegistry {
    public static volatile LibraryVersionRegistry INSTANCE;
    /**
     * LibraryVersionSummary locks on this set while copying it.
     */
    public final HashSet versions;

    public LibraryVersionRegistry(HashSet set) {
        this.versions = set;
    }

    public LibraryVersionRegistry() {
        this.versions = new HashSet();
    }
}
