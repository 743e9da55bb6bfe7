/*
 * Callbacks a headlines fetch reports to: connection error, fetch error, success.
 */
package network;

public interface HeadlinesListener {
    void onConnectionError();

    void onFetchError();

    void onFetchSuccess(HeadlinesResponse response);
}
