// Stand-in for the Brightcove Player SDK, which no registry serves. It accepts the calls the app makes and
// keeps the state given.
package com.brightcove.player.network;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class HttpRequestConfig {
    private final String authorizationToken;
    private final Map<String, String> headers;

    private HttpRequestConfig(String authorizationToken, Map<String, String> headers) {
        this.authorizationToken = authorizationToken;
        this.headers = Collections.unmodifiableMap(new LinkedHashMap<>(headers));
    }

    public String getBrightcoveAuthorizationToken() {
        return authorizationToken;
    }

    public Map<String, String> getRequestHeaders() {
        return headers;
    }

    public static class Builder {
        private String authorizationToken;
        private final Map<String, String> headers = new LinkedHashMap<>();

        public Builder setBrightcoveAuthorizationToken(String token) {
            authorizationToken = token;
            return this;
        }

        public Builder addRequestHeader(String name, String value) {
            headers.put(name, value);
            return this;
        }

        public HttpRequestConfig build() {
            return new HttpRequestConfig(authorizationToken, headers);
        }
    }
}
