/*
 * Gives a token string directly or as an asynchronous result, and accepts listeners.
 */
package app.token;

import n5.AsyncResult;

public interface TokenProvider {

    String getToken();

    AsyncResult<String> getTokenAsync();

    interface TokenListener {}

    void addListener(TokenListener listener);

}
