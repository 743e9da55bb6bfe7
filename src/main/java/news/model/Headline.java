/*
 * Holds one news headline as plain mutable fields: text, source, country, category, link, image,
 * author, tag, a long local date and a bookmark flag. Three constructors end in the same field
 * assignments. The no-arg one supplies empty values, the full one takes all fifteen, and the mask
 * one settles the bookmark value before delegating to the full one.
 */
package news.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Headline {

    // Basic fields
    private String id;
    private String title;
    private String content;

    // Source data
    private String sourceId;
    private String sourceName;

    // Location
    private String countryId;

    // Category information
    private String categoryId;
    private String categoryName;

    private String contentType;
    private String link;
    private String image;
    private String author;
    private String tag;

    /**
     * Stored as a raw long with no conversion or check; the no-arg constructor leaves it at 0.
     */
    private long localDate;

    /**
     * A boxed Boolean, so the full constructor and setBookmarked can store null. A non-null value
     * is certain only from the no-arg constructor, or from the mask constructor when bit 0x4000 is
     * set.
     */
    private Boolean isBookmarked;

    // No-arg constructor
    public Headline() {
        // Passes thirteen empty strings, 0L and Boolean.FALSE, so a Headline built this way starts
        // with no null fields.
        this("", "", "", "", "", "", "", "", "",
                "", "", "", "", 0L, Boolean.FALSE);
    }

    // Primary constructor
    public Headline(
            String id,
            String title,
            String content,
            String sourceId,
            String sourceName,
            String countryId,
            String categoryId,
            String categoryName,
            String contentType,
            String link,
            String image,
            String author,
            String tag,
            long localDate,
            Boolean isBookmarked
    ) {
        this.id = id;
        this.title = title;
        this.content = content;
        this.sourceId = sourceId;
        this.sourceName = sourceName;
        this.countryId = countryId;

        this.categoryId = categoryId;
        this.categoryName = categoryName;

        this.contentType = contentType;
        this.link = link;
        this.image = image;
        this.author = author;
        this.tag = tag;

        this.localDate = localDate;
        this.isBookmarked = isBookmarked;
    }

    // Kotlin default-arguments constructor: bit 0x4000 of mask defaults isBookmarked to false
    public Headline(
            String id,
            String title,
            String content,
            String sourceId,
            String sourceName,
            String countryId,
            String categoryId,
            String categoryName,
            String contentType,
            String link,
            String image,
            String author,
            String tag,
            long localDate,
            Boolean isBookmarked,
            int mask,
            DefaultConstructorMarker marker
    ) {
        // Only bit 0x4000 is tested, so every other parameter is used as passed even if its mask
        // bit is set, and marker is ignored. Example: mask 0x4000 with isBookmarked TRUE stores
        // FALSE, while mask 0 with TRUE stores TRUE.
        this(
                id, title, content, sourceId, sourceName,
                countryId, categoryId, categoryName,
                contentType, link, image, author, tag,
                localDate, (mask & 0x4000) != 0 ? Boolean.FALSE : isBookmarked
        );
    }

    // Getters/setters
    public String getId() { return id; }
    public void setId(String id) { this.id = id; }

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }

    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }

    public String getSourceId() { return sourceId; }
    public void setSourceId(String sourceId) { this.sourceId = sourceId; }

    public String getSourceName() { return sourceName; }
    public void setSourceName(String sourceName) { this.sourceName = sourceName; }

    public String getCountryId() { return countryId; }
    public void setCountryId(String countryId) { this.countryId = countryId; }

    public String getCategoryId() { return categoryId; }
    public void setCategoryId(String categoryId) { this.categoryId = categoryId; }

    public String getCategoryName() { return categoryName; }
    public void setCategoryName(String categoryName) { this.categoryName = categoryName; }

    public String getContentType() { return contentType; }
    public void setContentType(String contentType) { this.contentType = contentType; }

    public String getLink() { return link; }
    public void setLink(String link) { this.link = link; }

    public String getImage() { return image; }
    public void setImage(String image) { this.image = image; }

    public String getAuthor() { return author; }
    public void setAuthor(String author) { this.author = author; }

    public String getTag() { return tag; }
    public void setTag(String tag) { this.tag = tag; }

    public long getLocalDate() { return localDate; }
    public void setLocalDate(long localDate) { this.localDate = localDate; }

    /**
     * Returns the stored Boolean as is, so unboxing the result into a boolean throws
     * NullPointerException when null was stored.
     */
    public Boolean isBookmarked() { return isBookmarked; }
    public void setBookmarked(Boolean bookmarked) { isBookmarked = bookmarked; }
}
