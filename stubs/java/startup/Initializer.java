/* Stand-in for the Google Mobile Ads SDK (not served here): only what NewsApplication calls; it loads no ads. */
package startup;

/** Told once the SDK's setup is complete. */
public interface Initializer {
    void initialize(InitContext context);
}
