/*
 * Callback with a single argumentless method, onRetry, that returns nothing.
 */
package app.headlines.detail;

public interface RetryCallback {
    void onRetry();
}
