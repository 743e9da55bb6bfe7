/*
 * Event that holds a TextView; MaintenanceClickListener posts it only when its type is 0.
 */
package app.settings;

import android.widget.TextView;

public final class RefreshClickEvent
{
    public final TextView textView;
    
    public RefreshClickEvent(final TextView textView) {
        this.textView = textView;
    }
}
