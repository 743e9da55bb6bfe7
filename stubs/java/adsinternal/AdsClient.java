/* Stand-in for the Google Mobile Ads SDK (not served here): only what NewsApplication calls; it loads no ads. */
package adsinternal;

/** Reads the SDK's flags: every flag is off. */
public final class AdsClient {
    public static final AdsClient instance = new AdsClient();

    public final FlagReader flagReader = new FlagReader();

    public static final class FlagReader {
        public Boolean get(String flag) {
            return Boolean.FALSE;
        }
    }
}
