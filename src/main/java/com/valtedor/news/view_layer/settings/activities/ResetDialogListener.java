/*
 * Handles the buttons of the reset confirmation dialog: only confirm acts, logging a settings
 * event and posting ResetRequestedEvent, which SettingsActivity.onResetRequested handles.
 */
package com.valtedor.news.view_layer.settings.activities;

import dialogs.ServerErrorCallback;

import events.ResetRequestedEvent;

public final class ResetDialogListener implements ServerErrorCallback
{
  @Override
  public final void onCancel(){}
  @Override
  public final void onDismiss(){}
  @Override
  public final void onConfirm()
  {
    app.coroutines.NotificationIntents.logSettingsEvent("Reset");
    org.greenrobot.eventbus.EventBus.getDefault().post(new ResetRequestedEvent());
  }
}
