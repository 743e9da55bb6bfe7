/*
 * Callbacks for user initiation: connection error, fetch error, success.
 */
package network;

public interface UserInitiateListener {
    void onConnectionError();

    void onFetchError();

    void onUserSuccess();
}
