/*
 * Immutable wrapper carrying a single Source in its final field.
 */
package app.menu;

import news.model.Source;

public final class SourceItemSelected {

    public final Source item;

    public SourceItemSelected(Source item) {
        this.item = item;
    }
}
