/*
 * Click handler bound to one TextView and a type. A click posts a RefreshClickEvent when the type
 * is 0, and a ContentAgeClickEvent for any other type. Both events carry the same TextView, so a
 * subscriber receives the label view of the card that was tapped.
 */
package app.settings;

import android.view.View;
import android.widget.TextView;

public final class MaintenanceClickListener implements View.OnClickListener {

  public final int type;
  
  public final TextView textView;
  
  public MaintenanceClickListener(TextView textView, int paramInt) {
    this.type = paramInt;
    this.textView = textView;
  }
  
  public final void onClick(View paramView) {
    switch (type) {
    default:
      org.greenrobot.eventbus.EventBus.getDefault().post(new ContentAgeClickEvent(this.textView));
      return;
    case 0:
      break;
    } 
    org.greenrobot.eventbus.EventBus.getDefault().post(new RefreshClickEvent(this.textView));
  }
}
