/* Stand-in for the Google Mobile Ads SDK (not served here): only what NewsApplication calls; it loads no ads. */
package adsinternal;

import com.google.android.gms.internal.ads.h0_2;

import startup.InitContext;

/** The status built locally when the SDK's own setup is unavailable. */
public final class AdsInitStatus extends InitContext {
    public AdsInitStatus(h0_2 ads) {
    }
}
