/*
 * Pairs a language string with a URL string, both set by the constructor and changed separately
 * through setters.
 */
package news.model;

public final class Weather {

    private String language;
    private String url;

    public Weather(String language, String url) {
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
