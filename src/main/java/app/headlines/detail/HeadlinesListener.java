/*
 * Receives the outcome of a headline fetch from HeadlinesListViewModel's callback.
 */
package app.headlines.detail;

public interface HeadlinesListener {

    void onUpdateRequired(boolean required);
    void onConnectionError();

    void onFetchError();
}
