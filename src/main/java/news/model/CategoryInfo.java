/*
 * Carries three strings describing a category (its id, title and source id), set together by the
 * constructor and read or replaced one at a time.
 */
package news.model;

public final class CategoryInfo {

    private String categoryId;
    private String categoryTitle;
    private String categorySourceId;

    /**
     * All three arguments are stored as given, with no null or empty checks.
     */
    public CategoryInfo(String categoryId, String categoryTitle, String categorySourceId) {
        this.categoryId = categoryId;
        this.categoryTitle = categoryTitle;
        this.categorySourceId = categorySourceId;
    }

    public final String getCategoryId() {
        return this.categoryId;
    }

    public final String getCategorySourceId() {
        return this.categorySourceId;
    }

    public final String getCategoryTitle() {
        return this.categoryTitle;
    }

    public final void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public final void setCategorySourceId(String categorySourceId) {
        this.categorySourceId = categorySourceId;
    }

    public final void setCategoryTitle(String categoryTitle) {
        this.categoryTitle = categoryTitle;
    }
}
