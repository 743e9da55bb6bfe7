/*
 * Holds one news category together with values from its source: the source's id, name and local
 * flag, plus a content type, a url, two featured flags and a country id. All ten values enter
 * through the single constructor and are then read or replaced one at a time. Source and
 * InternationalSource keep lists of these objects by reference, so a setter call here shows up
 * wherever the same Category is listed.
 */
package news.model;

/**
 * Mutable holder with no checks, so any field may be null. equals is not overridden, so two
 * Categories with the same id are still different objects.
 */
public final class Category {

    private String id;
    private String name;
    /**
     * sourceId and sourceName are stored on the category itself, so setSourceId or setSourceName
     * changes only this object and not any Source whose list contains it.
     */
    private String sourceId;
    private String sourceName;
    /**
     * The three boolean flags are primitives, so unlike the string fields they can never be null,
     * and their getters use the get prefix, for example getSourceLocal.
     */
    private boolean sourceLocal;
    private String contentType;
    private String url;
    private boolean featuredLocal;
    private boolean featuredInternational;
    private String countryId;

    /**
     * Arguments are assigned in parameter order with no defaults, and there is no shorter
     * constructor, so every caller must supply all ten.
     */
    public Category(String id, String name, String sourceId, String sourceName, boolean sourceLocal, String contentType, String url, boolean featuredLocal, boolean featuredInternational, String countryId) {
        this.id = id;
        this.name = name;
        this.sourceId = sourceId;
        this.sourceName = sourceName;
        this.sourceLocal = sourceLocal;
        this.contentType = contentType;
        this.url = url;
        this.featuredLocal = featuredLocal;
        this.featuredInternational = featuredInternational;
        this.countryId = countryId;
    }

    public final String getContentType() {
        return this.contentType;
    }

    public final String getCountryId() {
        return this.countryId;
    }

    public final boolean getFeaturedInternational() {
        return this.featuredInternational;
    }

    public final boolean getFeaturedLocal() {
        return this.featuredLocal;
    }

    public final String getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final String getSourceId() {
        return this.sourceId;
    }

    public final boolean getSourceLocal() {
        return this.sourceLocal;
    }

    public final String getSourceName() {
        return this.sourceName;
    }

    public final String getUrl() {
        return this.url;
    }

    public final void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public final void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public final void setFeaturedInternational(boolean featuredInternational) {
        this.featuredInternational = featuredInternational;
    }

    public final void setFeaturedLocal(boolean featuredLocal) {
        this.featuredLocal = featuredLocal;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public final void setSourceLocal(boolean sourceLocal) {
        this.sourceLocal = sourceLocal;
    }

    public final void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public final void setUrl(String url) {
        this.url = url;
    }
}
