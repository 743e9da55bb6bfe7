package app.network;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ResponseHandler;

import app.metrics.MetricsRecorder;
import app.timing.Stopwatch;

/**
 * Record metrics from a {@link ResponseHandler}.
 * This implementation works by delegating to an existing response handler.
 */
public class InstrumentedResponseHandler<T> implements ResponseHandler<T> {

    public final ResponseHandler<? extends T> responseHandler;
    public final Stopwatch timer;
    public final MetricsRecorder metrics;

    /**
     * Instantiates a new Instrumented response handler.
     *
     * @param responseHandler the response handler
     * @param timer           the timer
     * @param recorder      the metrics recorder
     */
    public InstrumentedResponseHandler(
                                         ResponseHandler<? extends T> responseHandler,
                                         Stopwatch timer,
                                         MetricsRecorder recorder) {

        this.responseHandler = responseHandler;
        this.timer = timer;
        this.metrics = recorder;
    }

    /**
     * Metrics are recorded and completed before the delegate runs. Elapsed time therefore excludes
     * the delegate's own handling, and completion is recorded even if the delegate throws.
     */
    @Override
    public T handleResponse(HttpResponse httpResponse) throws IOException {
        metrics.recordElapsed(timer.elapsed());
        metrics.recordStatusCode(httpResponse.getStatusLine().getStatusCode());

        // Length and type are set only when present, so absent headers leave earlier values
        // untouched.
        final Long length = ErrorReporter.contentLength(httpResponse);
        if (length != null) metrics.setContentLength(length);

        final String type = ErrorReporter.contentType(httpResponse);
        if (type != null) metrics.setContentType(type);

        metrics.complete();
        return responseHandler.handleResponse(httpResponse);
    }
}
