/*
 * Handles the buttons of the delete-data confirmation dialog: cancel and dismiss do nothing, while
 * confirm logs a settings event and then posts DeleteDataRequestedEvent on the default EventBus,
 * where SettingsActivity.onDeleteDataRequested picks it up.
 */
package com.valtedor.news.view_layer.settings.activities;

import dialogs.ServerErrorCallback;

import events.DeleteDataRequestedEvent;

public final class DeleteDataDialogListener implements ServerErrorCallback
{
  @Override
  public final void onCancel(){}
  @Override
  public final void onDismiss(){}
  @Override
  public final void onConfirm()
  {
    app.coroutines.NotificationIntents.logSettingsEvent("DeleteData");
    org.greenrobot.eventbus.EventBus.getDefault().post(new DeleteDataRequestedEvent());
  }
}
