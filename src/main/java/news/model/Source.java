package news.model;

import java.util.List;

import java.util.Collections;

/**
 * Lists are stored by reference, without a copy.
 */
public final class Source {

    private String id;
    private String name;
    private String link;
    private boolean hasFeeds;
    private boolean featured;

    private List<Category> categories;

    /**
     * Default constructor.
     * Sets hasFeeds, featured to false; categories to empty list; rest empty strings.
     */
    public Source() {
        // Every default-built Source holds this same Collections.emptyList() object. Replace the list
        // with setCategories rather than changing it in place.
        this(
                "",
                "",
                "",
                false,
                false,
                Collections.emptyList()
        );
    }

    /**
     * Full constructor used when you want to fill all fields.
     */
    public Source(
            String id,
            String name,
            String link,
            boolean hasFeeds,
            boolean featured,
            List<Category> categories
    ) {
        this.id = id;
        this.name = name;
        this.link = link;
        this.hasFeeds = hasFeeds;
        this.featured = featured;
        this.categories = categories;
    }

    public final List<Category> getCategories() {
        return this.categories;
    }

    public final boolean getFeatured() {
        return this.featured;
    }

    public final boolean getHasFeeds() {
        return this.hasFeeds;
    }

    public final String getId() {
        return this.id;
    }

    public final String getLink() {
        return this.link;
    }

    public final String getName() {
        return this.name;
    }

    public final void setCategories(List<Category> categories) {
        this.categories = categories;
    }

    public final void setFeatured(boolean featured) {
        this.featured = featured;
    }

    public final void setHasFeeds(boolean hasFeeds) {
        this.hasFeeds = hasFeeds;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setLink(String link) {
        this.link = link;
    }

    public final void setName(String name) {
        this.name = name;
    }
}
