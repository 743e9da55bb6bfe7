/* Stand-in for the Google Mobile Ads SDK (not served here): only what NewsApplication calls; it loads no ads. */
package adsinternal;

import android.content.Context;

public final class AdsInitializer {
    public static AdsInitializer instance;

    public void initialize(Context context, String appId) {
    }
}
