/*
 * Exposes one shared FACTORY constant, a w1_2 constructed with 3.
 */
package app.ads.bidding;

public interface FactoryHolder {
    public static final FactoryHolder FACTORY = new com.google.android.gms.internal.ads.w1_2(3);
}
