/*
 * Reacts to checked-state changes in a ThemeViewHolder's RadioGroup. It acts only when the light
 * or dark button is being pressed. Checks made in code, such as onBindViewHolder restoring the
 * stored theme, therefore post nothing. A pick made by the user logs a settings event and then
 * posts a ThemeChangeEvent with 1 for light or 2 for dark. Any other checked id is ignored.
 */
package app.settings;

import android.widget.RadioGroup;

import app.coroutines.NotificationIntents;
import nl.sentongo.brazil_noticias_mais.R;

public final class ThemeCheckListener implements RadioGroup.OnCheckedChangeListener{

    public final SettingsAdapter.ThemeViewHolder holder;

    public ThemeCheckListener(final SettingsAdapter.ThemeViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onCheckedChanged(final RadioGroup group, final int chked) {
        if (this.holder.lightButton.isPressed() || this.holder.darkButton.isPressed()) {
            switch (chked) {
                case R.id.rb_theme_light: {
                    NotificationIntents.logSettingsEvent("Theme-Light");
                    org.greenrobot.eventbus.EventBus.getDefault().post(new ThemeChangeEvent(1));
                    break;
                }
                case R.id.rb_theme_dark: {
                    NotificationIntents.logSettingsEvent("Theme-Dark");
                    org.greenrobot.eventbus.EventBus.getDefault().post(new ThemeChangeEvent(2));
                }
            }
        }
    }
}
