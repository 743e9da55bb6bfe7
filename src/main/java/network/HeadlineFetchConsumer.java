/*
 * Adapts one Rx Consumer class to ten headline-fetch handlers across four fetch kinds, with the
 * handler chosen by the type code fixed at construction. accept() casts the value to Throwable or
 * HeadlinesResponse according to that code. It then passes the value, with the stored listener, to
 * a static method on InterHeadlinesFetch, LocalHeadlinesFetch, SourceHeadlinesFetch or
 * PublisherHeadlinesFetch.
 */
package network;

import app.rx.Consumer;

public final class HeadlineFetchConsumer implements Consumer {
    // Selects which headlines fetch handler receives the value.
    public final int type;
    public final HeadlinesListener callback;

    public HeadlineFetchConsumer(HeadlinesListener callback, int type) {
        this.type = type;
        // Every branch stores the same callback, so the type code does not change how an instance
        // is built.
        switch (type) {
            case 1:
                this.callback = callback;
                return;
            case 2:
                this.callback = callback;
                return;
            case 3:
                this.callback = callback;
                return;
            case 4:
                this.callback = callback;
                return;
            case 5:
                this.callback = callback;
                return;
            case 6:
                this.callback = callback;
                return;
            case 7:
                this.callback = callback;
                return;
            case 8:
                this.callback = callback;
                return;
            case 9:
                this.callback = callback;
                return;
            default:
                this.callback = callback;
                return;
        }
    }

    @Override
    public final void accept(Object o) {
        // Codes 0 to 2 go to InterHeadlinesFetch, 3 and 4 to LocalHeadlinesFetch, 5 to 7 to
        // SourceHeadlinesFetch, and 8 to the publisher success handler. Any other code, including
        // 9 or a negative number, reaches the publisher error handler. Success codes (1, 3, 6, 8)
        // expect a HeadlinesResponse and the rest a Throwable; a mismatch throws
        // ClassCastException.
        switch (type) {
            case 0:
                InterHeadlinesFetch.onInterFetchError(callback, (Throwable) o);
                return;
            case 1:
                InterHeadlinesFetch.handleInterFetchSuccess(callback, (HeadlinesResponse) o);
                return;
            case 2:
                InterHeadlinesFetch.onInterFetchFailure(callback, (Throwable) o);
                return;
            case 3:
                LocalHeadlinesFetch.handleLocalFetchSuccess(callback, (HeadlinesResponse) o);
                return;
            case 4:
                LocalHeadlinesFetch.onLocalFetchError(callback, (Throwable) o);
                return;
            case 5:
                SourceHeadlinesFetch.onSourceFetchError(callback, (Throwable) o);
                return;
            case 6:
                SourceHeadlinesFetch.handleSourceFetchSuccess(callback, (HeadlinesResponse) o);
                return;
            case 7:
                SourceHeadlinesFetch.onSourceFetchFailure(callback, (Throwable) o);
                return;
            case 8:
                PublisherHeadlinesFetch.handlePublisherFetchSuccess(callback, (HeadlinesResponse) o);
                return;
            default:
                PublisherHeadlinesFetch.onPublisherFetchError(callback, (Throwable) o);
                return;
        }
    }
}
