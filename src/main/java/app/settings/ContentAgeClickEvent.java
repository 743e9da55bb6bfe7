/*
 * Event that holds a TextView; MaintenanceClickListener posts it for every type except 0.
 */
package app.settings;

import android.widget.TextView;

public final class ContentAgeClickEvent {
  public final TextView textView;
  
  public ContentAgeClickEvent(TextView paramTextView) {
    this.textView = paramTextView;
  }
}
