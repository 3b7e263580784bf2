/*
 * Holds the inputs for starting a stream, plus the mutable geoCountry and started state that
 * GeoResultHandler updates. onConfigState feeds each config state to that handler. When the
 * handler decides to start, it calls getSettings and buildAppInfo, which put together the request
 * and app details from StreamingParams and the account store.
 */
package app.config2;

import android.content.Context;
import app.auth.AuthSession;
import app.player.flow.AppBuild;
import app.player.flow.AppInfo;
import app.player.flow.Brand;
import app.player.flow.DrmScheme;
import app.player.flow.Provider;
import app.player.flow.ServiceType;
import app.player.flow.StreamingRequest;
import com.sky.sport.group.streaming.domain.StreamingParams;
import app.logging.ErrorLogger;
import login.LoginErrorHandler;
import kotlinx.coroutines.CoroutineScope;
import sport.common.domain.ConfigState;

public final class StreamingSession implements LoginErrorHandler {
    public final Context context;
    public final AuthSession accountStore;
    public final ConfigRepository sessionRepo;
    public final StreamingDependencies dependencies;
    public final ErrorLogger errorReporter;
    public final StreamingParams streamingParams;
    /**
     * Country code used in requests until a successful geo lookup overwrites it.
     */
    public String geoCountry = "ZZ";
    /**
     * GeoResultHandler is the only writer shown, and it only ever sets this to true.
     */
    public boolean started;

    public StreamingSession(Context context, AuthSession accountStore, ConfigRepository sessionRepository, StreamingDependencies streamingDependencies, ErrorLogger errorLogger, StreamingParams streamingParams) {
        this.context = context;
        this.accountStore = accountStore;
        this.sessionRepo = sessionRepository;
        this.dependencies = streamingDependencies;
        this.errorReporter = errorLogger;
        this.streamingParams = streamingParams;
    }

    /** Hands one config state to GeoResultHandler, whose body never suspends. */
    public final void onConfigState(CoroutineScope scope, ConfigState<?> state) {
        // Passing null as the continuation works because invoke runs the body to completion within
        // this call.
        new GeoResultHandler(this, scope, null).invoke(state, null);
    }

    public final AppInfo buildAppInfo() {
        // A null operator id falls back to "SKY" as the brand, while getSettings falls back to an
        // empty string instead.
        String brand = this.accountStore.operatorId();
        if (brand == null) {
            brand = "SKY";
        }
        Brand platformBrand = Brand.SKYSPORTSGLOBAL;
        DrmScheme drmScheme = DrmScheme.WIDEVINE;
        // The integer version code is turned into a string for AppBuild, e.g. 1234 becomes "1234".
        return new AppInfo(brand, this.streamingParams.getTerritoryHeader(), new AppBuild(this.streamingParams.getApplicationId(), this.streamingParams.getVersionName(), this.streamingParams.getFlavor(), String.valueOf(this.streamingParams.getVersionCode())));
    }

    public final StreamingRequest getSettings() {
        Provider provider;
        String territoryHeader = this.streamingParams.getTerritoryHeader();
        String serverUrl = this.streamingParams.getServerUrl();
        app.player.flow.ServiceType serviceType = ServiceType.SKYSPORTS;
        String brand = this.accountStore.operatorId();
        if (brand == null) {
            brand = "";
        }
        // Only this exact operator id selects the VIRGIN provider; any other id, including a
        // missing one that became "", gives SKY.
        if (brand.equals("DzbEJIBv")) {
            provider = Provider.VIRGIN;
        } else {
            provider = Provider.SKY;
        }
        String userId = this.accountStore.userId();
        if (userId == null) {
            userId = "";
        }
        // geoCountry is read at call time, so a request built before any geo lookup succeeds
        // carries "ZZ".
        return new StreamingRequest(territoryHeader, serverUrl, provider, userId, this.streamingParams.getUseHMAC(), this.geoCountry);
    }
}
