/*
 * Immutable holder for one string, set once at construction.
 */
package app.headlines.detail;

public final class NamedValue {
    public final String value;

    public NamedValue(String str) {
        this.value = str;
    }
}
