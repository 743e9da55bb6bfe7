/*
 * Event carrying a theme number; ThemeCheckListener posts 1 for light and 2 for dark.
 */
package app.settings;

public final class ThemeChangeEvent
{
    public final int themeId;

    public ThemeChangeEvent(final int themeId) {
        this.themeId = themeId;
    }
}
