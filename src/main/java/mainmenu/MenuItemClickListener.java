/*
 * One listener per view holder turns a tap on a main menu row into a MenuItemSelected event on the
 * default EventBus, for whichever subscriber is registered.
 */
package mainmenu;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.menu.MainMenuAdapter;
import app.menu.MenuItemSelected;

import org.greenrobot.eventbus.EventBus;

/**
 * Posts the main menu item bound to the holder at the time of the click.
 */
public final class MenuItemClickListener implements View.OnClickListener {
    private final MainMenuAdapter adapter;
    private final RecyclerView.ViewHolder holder;

    public MenuItemClickListener(MainMenuAdapter adapter, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        int position = holder.getAdapterPosition();
        // A holder that is being removed, or whose position is still pending, reports NO_POSITION.
        // The tap is then dropped instead of indexing the list with -1.
        if (position != RecyclerView.NO_POSITION) {
            EventBus.getDefault().post(new MenuItemSelected(adapter.items.get(position)));
        }
    }
}
