/*
 * Supplies a future that holds a ConfigBundleSignal bound to this supplier, but only when config
 * is set and its a field is a non-empty string. Otherwise m8_2.i receives null instead.
 */
package app.ads.bidding;

import android.os.Bundle;

public final class BundleSignalSupplier implements SignalSupplier<SignalBundle<Bundle>> {

    public final com.google.android.gms.internal.ads.p4_2 config;

    public BundleSignalSupplier(com.google.android.gms.internal.ads.p4_2 config) {
        this.config = config;
    }

    @Override
    public final Future<SignalBundle<Bundle>> getSignals() {
        ConfigBundleSignal signals = null;
        if (this.config != null) {
            String value = config.a;
            if (value != null && !value.isEmpty()) {
                signals = new ConfigBundleSignal(this);
            }
        }
        return com.google.android.gms.internal.ads.m8_2.i(signals);
    }
}
