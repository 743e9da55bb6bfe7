/*
 * Callbacks for user deletion: connection error, failure, success.
 */
package network;

public interface UserDeleteListener {
    void onConnectionError();

    void onUserDeleteFailed();

    void onUserDeleteSuccess();
}
