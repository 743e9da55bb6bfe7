/* Stand-in for the Google Mobile Ads SDK (not served here): only what NewsApplication calls; it loads no ads. */
package adsclient;

import android.util.Log;

public final class AdsLogger {
    public static void info(String message) {
        Log.i("Ads", message);
    }

    public static void error(int code) {
        Log.e("Ads", "error " + code);
    }
}
