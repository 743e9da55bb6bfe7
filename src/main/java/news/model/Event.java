package news.model;

/**
 * Has the same fields as Weather but is a separate type. Nothing here converts between them.
 */
public final class Event {

    private String language;
    private String url;

    public Event(String language, String url) {
        this.language = language;
        this.url = url;
    }

    public final String getLanguage() {
        return this.language;
    }

    public final String getUrl() {
        return this.url;
    }

    public final void setLanguage(String language) {
        this.language = language;
    }

    public final void setUrl(String url) {
        this.url = url;
    }
}
