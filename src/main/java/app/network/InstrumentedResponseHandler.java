/*
 * Wraps an Apache HttpClient ResponseHandler. When a response arrives, it records the end time,
 * status code and, when known, content length and type into HttpMetrics, and builds the record.
 * After that, the wrapped handler processes the response and its result is returned.
 */
package app.network;

import app.layout.TimeSource;

import java.io.IOException;

import metrics.HttpMetrics;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.ResponseHandler;

public final class InstrumentedResponseHandler implements ResponseHandler {
    public final ResponseHandler delegate;
    public final TimeSource timer;
    public final HttpMetrics transportMetrics;

    public InstrumentedResponseHandler(ResponseHandler responseHandler, TimeSource timeSource, HttpMetrics httpMetrics) {
        this.delegate = responseHandler;
        this.timer = timeSource;
        this.transportMetrics = httpMetrics;
    }

    @Override // org.apache.http.client.ResponseHandler
    public final Object handleResponse(HttpResponse httpResponse) throws ClientProtocolException, IOException {
        // The end time is taken first, before the headers are read or the delegate runs, so the
        // delegate's work is not counted in the timing.
        this.transportMetrics.setResponseEndTime(this.timer.elapsed());
        this.transportMetrics.setResponseCode(httpResponse.getStatusLine().getStatusCode());
        Long contentLength = AuthSession.getContentLength(httpResponse);
        HttpMetrics httpMetrics = this.transportMetrics;
        // A null length or type leaves that field unset, and the record is still built.
        if (contentLength != null) {
            httpMetrics.setPayloadSize(contentLength);
        }
        String contentType = AuthSession.getContentType(httpResponse);
        if (contentType != null) {
            httpMetrics.setContentType(contentType);
        }
        // The record is built before delegation, so an exception thrown by the delegate does not
        // stop the metrics from being recorded.
        httpMetrics.build();
        return this.delegate.handleResponse(httpResponse);
    }
}
