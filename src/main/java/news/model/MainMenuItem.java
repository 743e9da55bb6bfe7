/*
 * Represents one main-menu entry with an id, an int sort order, an int link type, a link string
 * and a visibility flag. The four-argument constructor and the mask constructor both delegate to
 * the five-argument one, where every field is first assigned.
 */
package news.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MainMenuItem {

    private String id;
    private int sortId;
    private int linkType;
    private String link;
    private boolean isVisible;

    public MainMenuItem(String id, int sortId, int linkType, String link, boolean isVisible) {
        this.id = id;
        this.sortId = sortId;
        this.linkType = linkType;
        this.link = link;
        this.isVisible = isVisible;
    }

    /**
     * Leaving out the flag makes the item visible.
     */
    public MainMenuItem(String id, int sortId, int linkType, String link) {
        this(id, sortId, linkType, link, true);
    }

    public final String getId() {
        return this.id;
    }

    public final String getLink() {
        return this.link;
    }

    public final int getLinkType() {
        return this.linkType;
    }

    public final int getSortId() {
        return this.sortId;
    }

    public final boolean isVisible() {
        return this.isVisible;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setLink(String link) {
        this.link = link;
    }

    public final void setLinkType(int linkType) {
        this.linkType = linkType;
    }

    public final void setSortId(int sortId) {
        this.sortId = sortId;
    }

    public final void setVisible(boolean isVisible) {
        this.isVisible = isVisible;
    }

    // Kotlin default-arguments constructor: mask bits select defaults for sortId, linkType and isVisible
    public MainMenuItem(String id, int sortId, int linkType, String link, boolean isVisible, int mask, DefaultConstructorMarker marker) {
        // Bits 2, 4 and 16 match the second, third and fifth parameters, and each set bit replaces
        // the passed value with its default. Example: mask 6 with sortId 5 and linkType 3 stores 0
        // and 0 and keeps the passed isVisible. The id and link are used as passed whatever the
        // mask holds.
        this(id, (mask & 2) != 0 ? 0 : sortId, (mask & 4) != 0 ? 0 : linkType, link, (mask & 16) != 0 ? true : isVisible);
    }
}
