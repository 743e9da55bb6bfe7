/* Stand-in for the Google Mobile Ads SDK (not served here): only what NewsApplication calls; it loads no ads. */
package adsinternal;

import android.os.Handler;
import android.os.Looper;

public final class AdsMainThread {
    public static final Handler handler = new Handler(Looper.getMainLooper());
}
