package app.remote;

import pn.k_2;

/**
 * Creates a source for url with enabled passed through unchanged.
 */
public interface SourceFactory {
    public k_2 createSource(String url, boolean enabled);
}
