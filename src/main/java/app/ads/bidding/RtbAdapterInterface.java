/*
 * Binder interface with one call, newAdapter, which returns an AdapterHandle for a wrapper,
 * request info and an int.
 */
package app.ads.bidding;

import android.os.IInterface;

import app.objectwrapper.ObjectWrapper;

public interface RtbAdapterInterface extends IInterface {
    AdapterHandle newAdapter(
        ObjectWrapper wrapper,
        AdRequestInfo adapterInitRequest,
        int params
    );
}
