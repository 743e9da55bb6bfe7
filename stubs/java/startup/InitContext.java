/* Stand-in for the Google Mobile Ads SDK (not served here): only what NewsApplication calls; it loads no ads. */
package startup;

/** The SDK's initialization status. */
public class InitContext {
}
