/*
 * A ProxyBase built with no binder and no interface descriptor.
 */
package app.ads.bidding;

public final class EmptyEnvelope extends ProxyBase {
    protected EmptyEnvelope() {
        super(null, null);
    }
}
