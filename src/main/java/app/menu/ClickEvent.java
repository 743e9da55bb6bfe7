/*
 * Immutable event whose int type tells which edit icon was tapped.
 */
package app.menu;

public final class ClickEvent {

    public final int type;

    public ClickEvent(int type) {
        this.type = type;
    }
}
