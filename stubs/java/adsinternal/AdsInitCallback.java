/* Stand-in for the Google Mobile Ads SDK (not served here): only what NewsApplication calls; it loads no ads. */
package adsinternal;

import com.google.android.gms.internal.ads.h0_2;

public final class AdsInitCallback {
    public AdsInitCallback(h0_2 ads) {
    }
}
