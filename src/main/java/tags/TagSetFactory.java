package tags;

import java.util.List;

import web.WebViewNavigationPolicy;

/**
 * Builds the app's web-view helpers from the app config.
 */
public final class TagSetFactory {
    private TagSetFactory() {
    }

    /**
     * The web view's navigation policy: links back to the login redirect URI become login
     * redirects, links to the allowed domains are allowed, others are blocked.
     */
    public static WebViewNavigationPolicy isRedirectAllowed(final String redirectUri, final List<String> allowedDomains) {
        return new WebViewNavigationPolicy(redirectUri, allowedDomains);
    }
}
