/*
 * Turns a tap on a source row into a SourceItemSelected event on the default EventBus. The source
 * is taken from the adapter's sources list at the holder's current position.
 */
package sources;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.menu.SourceAdapter;
import app.menu.SourceItemSelected;

import org.greenrobot.eventbus.EventBus;

/**
 * Posts the source bound to the holder at the time of the click.
 */
public final class SourceItemClickListener implements View.OnClickListener {
    private final SourceAdapter adapter;
    private final RecyclerView.ViewHolder holder;

    public SourceItemClickListener(SourceAdapter adapter, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The position is read at click time, so the posted source follows rows that moved since
        // binding. NO_POSITION, as while the row is being removed, posts nothing.
        int position = holder.getAdapterPosition();
        if (position != RecyclerView.NO_POSITION) {
            EventBus.getDefault().post(new SourceItemSelected(adapter.sources.get(position)));
        }
    }
}
