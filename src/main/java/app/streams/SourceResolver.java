package app.streams;

import pn.k_2;

public interface SourceResolver {
    /**
     * Implementations map a source string and a flag to a k_2.
     */
    k_2 resolve(String source, boolean flag);
}
