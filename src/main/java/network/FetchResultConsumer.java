/*
 * Forwards an Rx emission to one of three NetworkService sources-fetch handlers, chosen by the
 * fixed type code.
 */
package network;

import app.rx.Consumer;

public final class FetchResultConsumer implements Consumer {
    // Selects which NetworkService handler receives the value.
    public final int type;
    public final SourcesListener callback;

    public FetchResultConsumer(SourcesListener callback, int type) {
        this.type = type;
        this.callback = callback;
    }

    @Override
    public final void accept(Object o) {
        // 0 passes a Throwable to the error handler and 1 passes a SourcesResponse; any other
        // code, for example 2, goes to the failure handler. A value of the wrong class throws
        // ClassCastException.
        switch (type) {
            case 0:
                NetworkService.onSourcesFetchError(callback, (Throwable) o);
                return;
            case 1:
                NetworkService.handleSourcesFetchResponse(callback, (SourcesResponse) o);
                return;
            default:
                NetworkService.onSourcesFetchFailure(callback, (Throwable) o);
                return;
        }
    }
}
