package app.streams;

import kotlinx.coroutines.flow.Flow;

public interface SourceResolver {
    /**
     * Implementations map a source string and a flag to a Flow.
     */
    Flow resolve(String source, boolean flag);
}
