package clicks;

import news.model.CategoryInfo;

/**
 * Posted when a category header of a headlines list is tapped.
 */
public final class CategoryHeaderClickedEvent {
    public final CategoryInfo category;

    public CategoryHeaderClickedEvent(CategoryInfo category) {
        // Stored as given; a null category is not rejected.
        this.category = category;
    }
}
