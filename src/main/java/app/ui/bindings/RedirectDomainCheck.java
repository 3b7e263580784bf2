/*
 * Lazily computes a value from the captured AppConfig. Kind 1 returns the result of the config's
 * video configuration mapping call, and every other kind asks TagSetFactory.isRedirectAllowed
 * whether the login redirect URI fits the allowed webview link domains. The config's getters are
 * called again on each invoke, and nothing is cached between calls.
 */
package app.ui.bindings;

import com.sky.sport.config.AppConfig;
import com.sky.sport.config.domain.Login;

import java.util.List;

import tags.TagSetFactory;

import kotlin.jvm.functions.Function0;

public final class RedirectDomainCheck implements Function0 {
    public final int kind;
    public final AppConfig appConfig;

    public RedirectDomainCheck(AppConfig appConfig2, int kind) {
        this.kind = kind;
        this.appConfig = appConfig2;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                AppConfig appConfig2 = this.appConfig;
                List<String> allowedWebviewLinkDomains = appConfig2.getAllowedWebviewLinkDomains();
                Login login = appConfig2.getLogin();
                // With no Login configured, the redirect URI passed is null, and isRedirectAllowed
                // receives it along with the domain list as returned.
                return TagSetFactory.isRedirectAllowed(login != null ? login.getRedirectUri() : null, allowedWebviewLinkDomains);
            // The only kind that skips the redirect check; kinds 0, 2, 3, 4 and any other value
            // all give the same redirect check result.
            case 1:
                return this.appConfig.mapToCoreVideoConvivaConfiguration();
            case 2:
                AppConfig appConfig3 = this.appConfig;
                List<String> allowedWebviewLinkDomains2 = appConfig3.getAllowedWebviewLinkDomains();
                Login login2 = appConfig3.getLogin();
                return TagSetFactory.isRedirectAllowed(login2 != null ? login2.getRedirectUri() : null, allowedWebviewLinkDomains2);
            case 3:
                AppConfig appConfig4 = this.appConfig;
                List<String> allowedWebviewLinkDomains3 = appConfig4.getAllowedWebviewLinkDomains();
                Login login3 = appConfig4.getLogin();
                return TagSetFactory.isRedirectAllowed(login3 != null ? login3.getRedirectUri() : null, allowedWebviewLinkDomains3);
            case 4:
                AppConfig appConfig5 = this.appConfig;
                List<String> allowedWebviewLinkDomains4 = appConfig5.getAllowedWebviewLinkDomains();
                Login login4 = appConfig5.getLogin();
                return TagSetFactory.isRedirectAllowed(login4 != null ? login4.getRedirectUri() : null, allowedWebviewLinkDomains4);
            default:
                AppConfig appConfig6 = this.appConfig;
                List<String> allowedWebviewLinkDomains5 = appConfig6.getAllowedWebviewLinkDomains();
                Login login5 = appConfig6.getLogin();
                return TagSetFactory.isRedirectAllowed(login5 != null ? login5.getRedirectUri() : null, allowedWebviewLinkDomains5);
        }
    }
}
