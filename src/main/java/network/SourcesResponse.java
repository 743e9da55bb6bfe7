/*
 * Immutable payload of a sources fetch: a database version, a contact string, and lists of local,
 * international, publisher, weather and event entries plus non-AdSense local source strings.
 * Fields are set once in the constructor, and each getter returns the stored reference, so callers
 * see the very list objects that were passed in.
 */
package network;

import kotlin.jvm.internal.DefaultConstructorMarker;

import news.model.InternationalSource;
import news.model.Event;
import news.model.Weather;
import news.model.Publisher;
import news.model.Source;

import java.util.List;

public final class SourcesResponse {
    private final String contact;
    private final int databaseVersion;
    private final List<Event> events;
    private final List<InternationalSource> internationalSources;
    private final List<Source> localSources;
    private final List<String> nonAdSenseLocalSources;
    private final List<Publisher> publishers;
    private final List<Weather> weather;

    /**
     * Parameter order differs from field declaration order, so callers must follow this signature,
     * with the non-AdSense list third.
     */
    public SourcesResponse(int databaseVersion, List<Source> localSources, List<String> nonAdSenseLocalSources, List<InternationalSource> internationalSources, List<Publisher> publishers, List<Weather> weather, List<Event> events, String contact) {
        this.databaseVersion = databaseVersion;
        this.localSources = localSources;
        this.nonAdSenseLocalSources = nonAdSenseLocalSources;
        this.internationalSources = internationalSources;
        this.publishers = publishers;
        this.weather = weather;
        this.events = events;
        this.contact = contact;
    }

    // Default-argument constructor: databaseVersion falls back to 0 when bit 0 of the mask is set.
    public SourcesResponse(int i, List list, List list2, List list3, List list4, List list5, List list6, String str, int i2, DefaultConstructorMarker defaultConstructorMarker) {
        // Only databaseVersion has a default and the seven other arguments pass through unchanged,
        // so a mask of 1 with i=5 still yields version 0. The marker is not read.
        this((i2 & 1) != 0 ? 0 : i, list, list2, list3, list4, list5, list6, str);
    }

    public final String getContact() {
        return this.contact;
    }

    public final int getDatabaseVersion() {
        return this.databaseVersion;
    }

    public final List<Event> getEvents() {
        return this.events;
    }

    public final List<InternationalSource> getInternationalSources() {
        return this.internationalSources;
    }

    public final List<Source> getLocalSources() {
        return this.localSources;
    }

    public final List<String> getNonAdSenseLocalSources() {
        return this.nonAdSenseLocalSources;
    }

    public final List<Publisher> getPublishers() {
        return this.publishers;
    }

    public final List<Weather> getWeather() {
        return this.weather;
    }
}
