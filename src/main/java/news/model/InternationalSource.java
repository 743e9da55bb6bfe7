/*
 * Describes an international news source: an id, an int sort position, a name, a visible flag and
 * its list of Category objects. All of these are read and replaced through getters and setters.
 */
package news.model;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class InternationalSource {

    private String id;
    private int sortId;
    private String name;
    private boolean visible;
    /**
     * The list is kept by reference, so later changes the caller makes to it show up here, and
     * getCategories returns that same list.
     */
    private List<Category> categories;

    public InternationalSource(String id, int sortId, String name, boolean visible, List<Category> categories) {
        this.id = id;
        this.sortId = sortId;
        this.name = name;
        this.visible = visible;
        this.categories = categories;
    }

    // Kotlin default-arguments constructor: bit 8 of mask defaults visible to true
    public InternationalSource(String id, int sortId, String name, boolean visible, List<Category> categories, int mask, DefaultConstructorMarker marker) {
        // Only bit 8, which matches the fourth parameter, is tested. For example, mask 8 with
        // visible false stores true, and id, sortId, name and categories are used as passed
        // whatever the mask holds.
        this(id, sortId, name, (mask & 8) != 0 ? true : visible, categories);
    }

    public final List<Category> getCategories() {
        return this.categories;
    }

    public final String getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final int getSortId() {
        return this.sortId;
    }

    public final boolean getVisible() {
        return this.visible;
    }

    public final void setCategories(List<Category> categories) {
        this.categories = categories;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setSortId(int sortId) {
        this.sortId = sortId;
    }

    public final void setVisible(boolean visible) {
        this.visible = visible;
    }
}
