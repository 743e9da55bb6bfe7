package app.privacy;

import android.view.View;

import app.coroutines.NotificationIntents;
import app.settings.PrivacyEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Stateless click handler of the privacy and terms row; logs, then posts a PrivacyEvent.
 */
public final class PrivacyClickListener implements View.OnClickListener {

  public static final PrivacyClickListener PRIVACY_TERMS = new PrivacyClickListener();

  @Override
  public final void onClick(View view) {
    // The analytics name is fixed as "Privacy"; the posted event carries no data.
    NotificationIntents.logSettingsEvent("Privacy");
    EventBus.getDefault().post(new PrivacyEvent());
  }
}
