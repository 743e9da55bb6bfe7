/*
 * Single callback receiving a successful non-AdSense sources response.
 */
package network;

public interface SourcesNonAdSenseListener {
    void onFetchSuccess(NonAdSenseSourcesResponse nonAdSenseSourcesResponse);
}
