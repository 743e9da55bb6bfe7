/*
 * Mutable holder for a list of non-AdSense local source strings; the setter replaces the list
 * reference and the getter returns whatever was last stored.
 */
package network;

import java.util.List;

public final class NonAdSenseSourcesResponse {
    private List<String> nonAdSenseLocalSources;

    public NonAdSenseSourcesResponse(List<String> nonAdSenseLocalSources) {
        this.nonAdSenseLocalSources = nonAdSenseLocalSources;
    }

    public final List<String> getNonAdSenseLocalSources() {
        return this.nonAdSenseLocalSources;
    }

    public final void setNonAdSenseLocalSources(List<String> list) {
        this.nonAdSenseLocalSources = list;
    }
}
