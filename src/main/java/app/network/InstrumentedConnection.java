/*
 * Wraps an HttpURLConnection so that each call is forwarded while the timing, method, status code,
 * content type and length go into a MetricsRecorder. The Stopwatch starts lazily on the first
 * connect or recording call. startTime and responseTime use -1 to mean not yet set, so each is
 * captured once. Calls that return a stream hand back InstrumentedInputStream or
 * InstrumentedOutputStream wrappers that carry the same recorder and timer, while non-stream
 * content completes the record here. On an IOException the elapsed time is recorded, the metrics
 * go to ErrorReporter, and the exception is rethrown unchanged.
 */
package app.network;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.security.Permission;
import java.util.Objects;

import app.logging.LoggingConfig;
import app.metrics.MetricsRecorder;
import app.timing.Stopwatch;

/**
 * Wrapper around {@link HttpURLConnection} that records request metrics
 * while delegating each call to the original connection.
 *
 * @see Stopwatch
 * @see MetricsRecorder
 * @see InstrumentedInputStream
 * @see InstrumentedOutputStream
 * @see InstrumentedResponseHandler
 * @see ErrorReporter
 */
public class InstrumentedConnection {

    /**
     * Shared logging settings, read only in getErrorStream.
     */
    public static final LoggingConfig config = LoggingConfig.getInstance();

    public final HttpURLConnection connection;
    public final MetricsRecorder metrics;
    public final Stopwatch timer;

    /**
     * -1 means the stopwatch has not started; connect and recordMethod both check it, so the start
     * is recorded once, whichever runs first.
     */
    public long startTime = -1L;
    /**
     * Stays -1 until the first getResponseCode or getResponseMessage call stores the elapsed time;
     * later calls keep that first value.
     */
    public long responseTime = -1L;

    /**
     * Instantiates a wrapper on a connection.
     *
     * @param connection the HTTP URL connection
     * @param timer the timer
     * @param metrics the metrics recorder
     */
    public InstrumentedConnection( HttpURLConnection connection,
                            Stopwatch timer, MetricsRecorder metrics) {
        this.connection = connection;
        this.metrics = metrics;
        this.timer = timer;

        // The URL is recorded at construction, before any connect, so a failed request still
        // carries it.
        metrics.setUrl(connection.getURL().toString());
    }

    public void connect() throws IOException {

        if (startTime == -1L) {
            timer.start();
            startTime = timer.startTime;

            metrics.recordStart(startTime);
        }

        // On failure startTime stays set, so a retried connect does not restart the timer.
        try {
            connection.connect();
        } catch (final IOException e) {
            metrics.recordElapsed(timer.elapsed());
            ErrorReporter.report(metrics);
            throw e;
        }
    }

    public Object getContent() throws IOException {
        recordMethod();
        metrics.recordStatusCode(connection.getResponseCode());

        Object content;
        try {
            content = connection.getContent();
        } catch (final IOException e) {
            metrics.recordElapsed(timer.elapsed());
            ErrorReporter.report(metrics);
            throw e;
        }

        // Stream content is wrapped with the same recorder and timer. Any other content object has
        // been fully read already, so its type, length and elapsed time are recorded and the
        // record is completed now.
        if (content instanceof InputStream) {
            metrics.setContentType(connection.getContentType());
            content = new InstrumentedInputStream((InputStream) content, metrics,
                    timer);
        } else {
            metrics.setContentType(connection.getContentType());
            metrics.setContentLength(connection.getContentLength());
            metrics.recordElapsed(timer.elapsed());
            metrics.complete();
        }
        return content;
    }

    /**
     * Same flow as getContent(), but lets the connection choose among the given content classes.
     */
    public Object getContent(final Class[] classes) throws IOException {
        recordMethod();
        metrics.recordStatusCode(connection.getResponseCode());

        Object content;
        try {
            content = connection.getContent(classes);
        } catch (final IOException e) {
            metrics.recordElapsed(timer.elapsed());
            ErrorReporter.report(metrics);
            throw e;
        }

        if (content instanceof InputStream) {
            metrics.setContentType(connection.getContentType());
            content = new InstrumentedInputStream((InputStream) content, metrics,
                    timer);
        } else {
            metrics.setContentType(connection.getContentType());
            metrics.setContentLength(connection.getContentLength());
            metrics.recordElapsed(timer.elapsed());
            metrics.complete();
        }
        return content;
    }

    /**
     * recordMethod uses this when the connection reports no request method.
     */
    public boolean doesOutput() {
        return connection.getDoOutput();
    }

    @Override
    public boolean equals(final Object o) {
        return connection.equals(o);
    }

    public InputStream getErrorStream() {
        recordMethod();
        try {
            metrics.recordStatusCode(connection.getResponseCode());
        } catch (final IOException e) {
            // a missing status code does not stop reading the error stream
            if (config.enabled) {
                Objects.requireNonNull(config.logger);
            }
        }

        // The connection returns null when there is no error body, so only a non-null stream is
        // wrapped and null is returned as it is.
        InputStream stream = connection.getErrorStream();
        if (null != stream) {
            stream = new InstrumentedInputStream(stream, metrics,
                    timer);
        }
        return stream;
    }

    public InputStream getInputStream() throws IOException {
        recordMethod();
        metrics.recordStatusCode(connection.getResponseCode());
        // Content type is recorded before the stream is opened, so it is present even if
        // getInputStream fails.
        metrics.setContentType(connection.getContentType());

        InputStream stream;
        try {
            stream = connection.getInputStream();
        } catch (final IOException e) {
            metrics.recordElapsed(timer.elapsed());
            ErrorReporter.report(metrics);
            throw e;
        }

        return new InstrumentedInputStream(stream, metrics, timer);
    }

    /**
     * Records no method or status; the request body stream is wrapped with the shared recorder and
     * timer.
     */
    public OutputStream getOutputStream() throws IOException {
        OutputStream stream;
        try {
            stream = connection.getOutputStream();
        } catch (final IOException e) {
            metrics.recordElapsed(timer.elapsed());
            ErrorReporter.report(metrics);
            throw e;
        }

        return new InstrumentedOutputStream(stream, metrics, timer);
    }

    public Permission getPermission() throws IOException {
        try {
            return connection.getPermission();
        } catch (final IOException e) {
            metrics.recordElapsed(timer.elapsed());
            ErrorReporter.report(metrics);
            throw e;
        }
    }

    /**
     * Delegates to the wrapped connection, matching equals.
     */
    @Override
    public int hashCode() {
        return connection.hashCode();
    }

    public String getRequestMethod() {
        return connection.getRequestMethod();
    }

    public int getResponseCode() throws IOException {
        recordMethod();

        // The first status lookup stores the current elapsed value. For example, if connect
        // started the timer and an elapsed value of 120 is read here, 120 is recorded and later
        // calls leave it unchanged.
        if (responseTime == -1L) {
            responseTime = timer.elapsed();
            metrics.recordResponseTime(responseTime);
        }
        try {
            final int responseCode = connection.getResponseCode();
            metrics.recordStatusCode(responseCode);
            return responseCode;
        } catch (final IOException e) {
            metrics.recordElapsed(timer.elapsed());
            ErrorReporter.report(metrics);
            throw e;
        }
    }

    public String getResponseMessage() throws IOException {
        recordMethod();

        if (responseTime == -1L) {
            responseTime = timer.elapsed();
            metrics.recordResponseTime(responseTime);
        }
        try {
            final String responseMessage = connection.getResponseMessage();
            // The status code is recorded too, so a caller that reads only the message still fills
            // it in.
            metrics.recordStatusCode(connection.getResponseCode());
            return responseMessage;
        } catch (final IOException e) {
            metrics.recordElapsed(timer.elapsed());
            ErrorReporter.report(metrics);
            throw e;
        }
    }

    @Override
    public String toString() {
        return connection.toString();
    }

    /**
     * Starts the timer if nothing has yet, then records the request method. If the connection
     * reports none, a connection with output enabled is recorded as POST and any other as GET.
     */
    public final void recordMethod() {
        if (startTime == -1L) {
            timer.start();
            startTime = timer.startTime;

            metrics.recordStart(startTime);
        }
        final String requestMethod = getRequestMethod();
        if (null == requestMethod) {
            metrics.setMethod(this.doesOutput() ? "POST" : "GET");
        } else {
            metrics.setMethod(requestMethod);
        }
    }
}
