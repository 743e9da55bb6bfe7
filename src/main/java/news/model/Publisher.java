/*
 * Immutable holder. The constructor sets every field once, and the getters only read them back;
 * there are no setters.
 */
package news.model;

/**
 * A publisher's contact card, stored in publisher_table and ordered by rank.
 */
public final class Publisher {

    private String id;
    private String name;
    private String website;
    private String email;
    private String phone;
    private int rank;

    /**
     * The strings are stored exactly as given, with no null or empty check. A screen that shows
     * the email, phone or website must handle missing values itself.
     */
    public Publisher(String id, String name, String website, String email, String phone, int rank) {
        this.id = id;
        this.name = name;
        this.website = website;
        this.email = email;
        this.phone = phone;
        this.rank = rank;
    }

    public final String getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final String getWebsite() {
        return this.website;
    }

    public final String getEmail() {
        return this.email;
    }

    public final String getPhone() {
        return this.phone;
    }

    public final int getRank() {
        return this.rank;
    }
}
