/*
 * Callbacks a sources fetch reports to: connection error, fetch error, success.
 */
package network;

public interface SourcesListener {
    void onConnectionError();

    void onFetchError();

    void onFetchSuccess(SourcesResponse sourcesResponse);
}
