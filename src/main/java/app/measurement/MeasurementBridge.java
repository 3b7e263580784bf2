/*
 * Adapter that implements MeasurementApi by forwarding each call to one wrapped service object.
 * Every method passes its arguments through in the order received and returns the service's result
 * unchanged. No argument is checked or transformed here, so null handling and failures are
 * whatever the service does.
 */
package app.measurement;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.j0_2;

import java.util.List;
import java.util.Map;

import app.core.MeasurementApi;

public final class MeasurementBridge implements MeasurementApi {
    /**
     * Set once in the constructor and never replaced; every call goes to this instance.
     */
    public final j0_2 service;

    public MeasurementBridge(j0_2 service) {
        this.service = service;
    }

    @Override // app.core.MeasurementApi
    public final void setDefaultEventParameters(Bundle defaultParams) {
        this.service.j(defaultParams);
    }

    @Override // app.core.MeasurementApi
    public final int getMaxUserProperties(String appId) {
        return this.service.a(appId);
    }

    @Override // app.core.MeasurementApi
    public final void clearConditionalUserProperty(String name, String origin, Bundle params) {
        this.service.o(name, origin, params);
    }

    @Override // app.core.MeasurementApi
    public final void addConditionalUserProperty(String origin, String name, Bundle params) {
        this.service.s(origin, name, params);
    }

    @Override // app.core.MeasurementApi
    public final Map getUserProperties(String name, String origin, boolean includeParams) {
        return this.service.h(name, origin, includeParams);
    }

    @Override // app.core.MeasurementApi
    public final void setUserId(String userId) {
        this.service.t(userId);
    }

    @Override // app.core.MeasurementApi
    public final List getConditionalUserProperties(String queries, String multi) {
        return this.service.g(queries, multi);
    }

    @Override // app.core.MeasurementApi
    public final void removeConditionalUserProperty(String origin) {
        this.service.r(origin);
    }

    @Override // app.core.MeasurementApi
    public final long getSessionStartTime() {
        return this.service.b();
    }

    @Override // app.core.MeasurementApi
    public final String getAppId() {
        return this.service.u();
    }

    @Override // app.core.MeasurementApi
    public final String getAppInstanceId() {
        return this.service.v();
    }

    @Override // app.core.MeasurementApi
    public final String getAppVersion() {
        return this.service.w();
    }

    @Override // app.core.MeasurementApi
    public final String getCurrentScreenClass() {
        return this.service.x();
    }
}
