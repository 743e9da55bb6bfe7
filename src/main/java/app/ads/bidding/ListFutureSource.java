/*
 * An AsyncSource whose single result is a list of futures of T.
 */
package app.ads.bidding;

import java.util.List;

public interface ListFutureSource<T> extends AsyncSource<List<Future<T>>> {}
