/* Stand-in for the Google Mobile Ads SDK (not served here): only what NewsApplication calls; it loads no ads. */
package adsinternal;

import android.content.Context;

/** The SDK's flags; the stand-in has the init flag off. */
public final class AdsFlags {
    public static final String initEnabled = "gads:init:enabled";

    public static void load(Context context) {
    }
}
