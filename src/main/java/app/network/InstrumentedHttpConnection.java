/*
 * Wraps an HttpURLConnection so that each network step writes timings, method, response code,
 * content type and size into an HttpMetrics record, using a TimeSource as the clock. The first
 * connect or response accessor stamps the request start. The first response-code or
 * response-message read stamps the response start. Content reads build the record at once when the
 * body is not a stream; otherwise they return Instrumented stream wrappers that carry the same
 * metrics and clock. On IOException, ComposeSupport.recordFailure runs before the exception is
 * rethrown.
 */
package app.network;

import app.layout.TimeSource;

import com.google.protobuf.n_2;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

import logging.Logger;

import metrics.HttpMetrics;

import records.RequestMetric;

import support.ComposeSupport;

public final class InstrumentedHttpConnection {
    public static final Logger logger = Logger.getInstance();
    public final HttpURLConnection connection;
    /**
     * -1 means the start has not been stamped yet. It is set once, from the clock's start time
     * after reset, so later steps keep the first stamp.
     */
    public long connectStartTime = -1;
    public final TimeSource clock;
    /**
     * -1 until the first getResponseCode or getResponseMessage call. After that it holds the
     * clock's elapsed time at that moment and is never restamped.
     */
    public long responseStartTime = -1;
    public final HttpMetrics metrics;

    public InstrumentedHttpConnection(HttpURLConnection httpURLConnection, TimeSource timeSource, HttpMetrics httpMetrics) {
        this.connection = httpURLConnection;
        this.metrics = httpMetrics;
        this.clock = timeSource;
        // The URL is recorded as soon as the wrapper is made, before any request step.
        httpMetrics.setUrl(httpURLConnection.getURL().toString());
    }

    /**
     * Stamps the start time if needed, then records the method. It uses the connection's own
     * method when that is non-null; otherwise it records POST when output is enabled and GET when
     * it is not. Example: a null method with doOutput true records POST.
     */
    public final void recordRequestMethod() {
        HttpMetrics httpMetrics;
        if (this.connectStartTime == -1) {
            TimeSource clock = this.clock;
            clock.reset();
            long startTime = clock.startTime;
            this.connectStartTime = startTime;
            this.metrics.setRequestStartTime(startTime);
        }
        HttpURLConnection httpURLConnection = this.connection;
        String requestMethod = httpURLConnection.getRequestMethod();
        if (requestMethod != null) {
            this.metrics.setHttpMethod(requestMethod);
            return;
        }
        if (httpURLConnection.getDoOutput()) {
            httpMetrics = this.metrics;
            requestMethod = "POST";
        } else {
            httpMetrics = this.metrics;
            requestMethod = "GET";
        }
        httpMetrics.setHttpMethod(requestMethod);
    }

    /**
     * The start is stamped only when no earlier step stamped it, so calling connect after
     * recordRequestMethod keeps the earlier time.
     */
    public final void connect() throws IOException {
        long connectStart = this.connectStartTime;
        HttpMetrics httpMetrics = this.metrics;
        TimeSource timeSource = this.clock;
        if (connectStart == -1) {
            timeSource.reset();
            long startTime = timeSource.startTime;
            this.connectStartTime = startTime;
            httpMetrics.setRequestStartTime(startTime);
        }
        try {
            this.connection.connect();
        } catch (IOException e) {
            // The failure is recorded first, and then the same exception reaches the caller
            // unchanged.
            ComposeSupport.recordFailure(timeSource, httpMetrics, httpMetrics);
            throw e;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality is delegated to the wrapped connection, compared against obj exactly as given.
        return this.connection.equals(obj);
    }

    public final Object getContent() throws IOException {
        TimeSource clock = this.clock;
        recordRequestMethod();
        HttpURLConnection httpURLConnection = this.connection;
        // The response code is read and recorded before the body is fetched. This read makes the
        // request complete before the content is asked for.
        int responseCode = httpURLConnection.getResponseCode();
        HttpMetrics httpMetrics = this.metrics;
        httpMetrics.setResponseCode(responseCode);
        try {
            Object content = httpURLConnection.getContent();
            // A stream body is wrapped so that reading it continues to use the same metrics and
            // clock. In this branch, size, end time and build are not set here.
            if (content instanceof InputStream) {
                httpMetrics.setContentType(httpURLConnection.getContentType());
                return new InstrumentedInputStream((InputStream) content, httpMetrics, clock);
            }
            httpMetrics.setContentType(httpURLConnection.getContentType());
            // For content that is not a stream, the record is completed immediately. The size
            // comes from Content-Length, which is -1 when unknown; then the end time is taken and
            // build is called.
            httpMetrics.setPayloadSize(httpURLConnection.getContentLength());
            httpMetrics.setResponseEndTime(clock.elapsed());
            httpMetrics.build();
            return content;
        } catch (IOException e) {
            ComposeSupport.recordFailure(clock, httpMetrics, httpMetrics);
            throw e;
        }
    }

    /**
     * Follows the same steps as getContent, but passes classes to the connection so the content
     * handler returns one of those types.
     */
    public final Object getContentWithTypes(Class[] classes) throws IOException {
        TimeSource clock = this.clock;
        recordRequestMethod();
        HttpURLConnection httpURLConnection = this.connection;
        int responseCode = httpURLConnection.getResponseCode();
        HttpMetrics httpMetrics = this.metrics;
        httpMetrics.setResponseCode(responseCode);
        try {
            Object content = httpURLConnection.getContent(classes);
            if (content instanceof InputStream) {
                httpMetrics.setContentType(httpURLConnection.getContentType());
                return new InstrumentedInputStream((InputStream) content, httpMetrics, clock);
            }
            httpMetrics.setContentType(httpURLConnection.getContentType());
            httpMetrics.setPayloadSize(httpURLConnection.getContentLength());
            httpMetrics.setResponseEndTime(clock.elapsed());
            httpMetrics.build();
            return content;
        } catch (IOException e) {
            ComposeSupport.recordFailure(clock, httpMetrics, httpMetrics);
            throw e;
        }
    }

    public final InputStream getErrorStream() {
        HttpURLConnection httpURLConnection = this.connection;
        HttpMetrics httpMetrics = this.metrics;
        recordRequestMethod();
        try {
            // If the code cannot be read, the failure is only logged and the method carries on to
            // the error stream, instead of rethrowing as the other accessors do.
            httpMetrics.setResponseCode(httpURLConnection.getResponseCode());
        } catch (IOException unused) {
            logger.warn();
        }
        InputStream errorStream = httpURLConnection.getErrorStream();
        // A null error stream, meaning there is no error body, is returned as null without a
        // wrapper.
        return errorStream != null ? new InstrumentedInputStream(errorStream, httpMetrics, this.clock) : errorStream;
    }

    public final InputStream getInputStream() throws IOException {
        TimeSource clock = this.clock;
        recordRequestMethod();
        HttpURLConnection httpURLConnection = this.connection;
        int responseCode = httpURLConnection.getResponseCode();
        HttpMetrics httpMetrics = this.metrics;
        httpMetrics.setResponseCode(responseCode);
        // The content type is recorded before the stream is opened, so it is kept even when
        // opening fails.
        httpMetrics.setContentType(httpURLConnection.getContentType());
        try {
            InputStream inputStream = httpURLConnection.getInputStream();
            return inputStream != null ? new InstrumentedInputStream(inputStream, httpMetrics, clock) : inputStream;
        } catch (IOException e) {
            ComposeSupport.recordFailure(clock, httpMetrics, httpMetrics);
            throw e;
        }
    }

    /**
     * This method does not stamp the start time or the method. It only wraps a non-null stream
     * with the shared metrics and clock.
     */
    public final OutputStream getOutputStream() throws IOException {
        TimeSource clock = this.clock;
        HttpMetrics httpMetrics = this.metrics;
        try {
            OutputStream outputStream = this.connection.getOutputStream();
            return outputStream != null ? new InstrumentedOutputStream(outputStream, httpMetrics, clock) : outputStream;
        } catch (IOException e) {
            ComposeSupport.recordFailure(clock, httpMetrics, httpMetrics);
            throw e;
        }
    }

    public final int getResponseCode() throws IOException {
        recordRequestMethod();
        long responseStart = this.responseStartTime;
        TimeSource timeSource = this.clock;
        HttpMetrics httpMetrics = this.metrics;
        // Only the first call of this method or getResponseMessage stamps the response start, as
        // the clock's elapsed time. Later calls leave it unchanged.
        if (responseStart == -1) {
            long elapsed = timeSource.elapsed();
            this.responseStartTime = elapsed;
            n_2 builder = httpMetrics.builder;
            builder.i();
            RequestMetric.setResponseStartTime((RequestMetric) builder.b, elapsed);
        }
        try {
            int responseCode = this.connection.getResponseCode();
            httpMetrics.setResponseCode(responseCode);
            return responseCode;
        } catch (IOException e) {
            ComposeSupport.recordFailure(timeSource, httpMetrics, httpMetrics);
            throw e;
        }
    }

    public final String getResponseMessage() throws IOException {
        HttpURLConnection httpURLConnection = this.connection;
        recordRequestMethod();
        long responseStart = this.responseStartTime;
        TimeSource timeSource = this.clock;
        HttpMetrics httpMetrics = this.metrics;
        if (responseStart == -1) {
            long elapsed = timeSource.elapsed();
            this.responseStartTime = elapsed;
            n_2 builder = httpMetrics.builder;
            builder.i();
            RequestMetric.setResponseStartTime((RequestMetric) builder.b, elapsed);
        }
        try {
            String responseMessage = httpURLConnection.getResponseMessage();
            // The message is fetched first, and the code is read afterwards and recorded. Both
            // come from the same completed response.
            httpMetrics.setResponseCode(httpURLConnection.getResponseCode());
            return responseMessage;
        } catch (IOException e) {
            ComposeSupport.recordFailure(timeSource, httpMetrics, httpMetrics);
            throw e;
        }
    }

    @Override
    public final int hashCode() {
        return this.connection.hashCode();
    }

    @Override
    public final String toString() {
        return this.connection.toString();
    }
}
