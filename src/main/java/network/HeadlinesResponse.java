/*
 * Immutable headlines payload pairing a database version with a list of headlines.
 */
package network;

import kotlin.jvm.internal.DefaultConstructorMarker;

import news.model.Headline;

import java.util.List;

public final class HeadlinesResponse {
    private final int databaseVersion;
    private final List<Headline> headlines;

    public HeadlinesResponse(int databaseVersion, List<Headline> headlines) {
        this.databaseVersion = databaseVersion;
        this.headlines = headlines;
    }

    // Default-argument constructor: databaseVersion falls back to 0 when bit 0 of the mask is set.
    public HeadlinesResponse(int i, List list, int i2, DefaultConstructorMarker defaultConstructorMarker) {
        // Example: mask 1 gives version 0 whatever i is, while mask 2 leaves bit 0 clear, so i=7
        // stays 7. The marker argument is not read.
        this((i2 & 1) != 0 ? 0 : i, list);
    }

    public final int getDatabaseVersion() {
        return this.databaseVersion;
    }

    public final List<Headline> getHeadlines() {
        return this.headlines;
    }
}
