/*
 * Adapter for the grid of main menu entries inside the first section of MenuSectionAdapter. The
 * items list starts empty and is replaced as a whole from outside: MenuSectionAdapter.updateItem
 * assigns it and calls notifyDataSetChanged, so getItemCount reflects whatever list was last
 * assigned. Each bind wraps the item in a MenuItemViewModel, picks an icon from its id, and takes
 * the title from NewsButtons by that same id. Clicks go to a MenuItemClickListener built once per
 * row with this adapter and its holder.
 */
package app.menu;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.core.NewsButtons;
import news.model.MainMenuItem;
import mainmenu.MenuItemClickListener;
import menu.MenuItemViewModel;
import nl.sentongo.brazil_noticias_mais.R;
import app.coroutines.ViewInflater;
import kotlin.jvm.internal.Intrinsics;

public final class MainMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Public and mutable so the owning adapter can swap in a new list, which is held by reference
     * and not copied. It must not be null, since getItemCount and onBindViewHolder read it
     * directly.
     */
    public List<MainMenuItem> items;
    /**
     * Kept so that each bind can look up the category title.
     */
    public final Context context;

    public MainMenuAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>(); // Inicializar a lista de itens vazia
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = ViewInflater.inflate(parent, R.layout.item_main_menu, parent, false);
        return new MainMenuViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MainMenuViewHolder h = (MainMenuViewHolder) holder;
        // A fresh view model is built on every bind and is not cached on the holder.
        MainMenuItem modelItem = items.get(position);
        MenuItemViewModel viewModel = new MenuItemViewModel(modelItem);

        // This is the fallback icon. Any id not matched below keeps it, so "local" and an unknown
        // id such as "foo" both show the newspaper icon. A null id also falls through, because
        // Intrinsics.areEqual compares nulls without throwing.
        int imageResId = R.drawable.sa_newspaper_36;

        // Each branch calls getId again. Because the ids are distinct strings, the order of the
        // branches does not change the result.
        if (Intrinsics.areEqual(viewModel.getId(), "local")) {
            imageResId = R.drawable.sa_newspaper_36;
        } else if (Intrinsics.areEqual(viewModel.getId(), "inter")) {
            imageResId = R.drawable.sa_international_36;
        } else if (Intrinsics.areEqual(viewModel.getId(), "sports")) {
            imageResId = R.drawable.sa_sports_36;
        } else if (Intrinsics.areEqual(viewModel.getId(), "business")) {
            imageResId = R.drawable.sa_business_36;
        } else if (Intrinsics.areEqual(viewModel.getId(), "enter")) {
            imageResId = R.drawable.sa_entertainment_36;
        } else if (Intrinsics.areEqual(viewModel.getId(), "life-fash")) {
            imageResId = R.drawable.sa_life_fash_36;
        } else if (Intrinsics.areEqual(viewModel.getId(), "science")) {
            imageResId = R.drawable.sa_science_36;
        } else if (Intrinsics.areEqual(viewModel.getId(), "nature-envi")) {
            imageResId = R.drawable.sa_nature_36;
        } else if (Intrinsics.areEqual(viewModel.getId(), "health")) {
            imageResId = R.drawable.sa_health_36;
        } else if (Intrinsics.areEqual(viewModel.getId(), "politics")) {
            imageResId = R.drawable.sa_politics_36;
        } else if (Intrinsics.areEqual(viewModel.getId(), "crazy")) {
            imageResId = R.drawable.sa_crazy_36;
        } else if (Intrinsics.areEqual(viewModel.getId(), "tech")) {
            imageResId = R.drawable.sa_tech_36;
        } else if (Intrinsics.areEqual(viewModel.getId(), "diverse")) {
            imageResId = R.drawable.sa_more_36;
        } else if (Intrinsics.areEqual(viewModel.getId(), "bookmarks")) {
            imageResId = R.drawable.sa_bookmark_border_36;
        } else if (Intrinsics.areEqual(viewModel.getId(), "events")) {
            imageResId = R.drawable.sa_event_36;
        } else if (Intrinsics.areEqual(viewModel.getId(), "weather")) {
            imageResId = R.drawable.sa_weather_36;
        } else if (Intrinsics.areEqual(viewModel.getId(), "social")) {
            imageResId = R.drawable.sa_social_36;
        } else if (Intrinsics.areEqual(viewModel.getId(), "contact")) {
            imageResId = R.drawable.sa_publisher_36;
        } else if (Intrinsics.areEqual(viewModel.getId(), "settings")) {
            imageResId = R.drawable.sa_settings_36;
        }

        h.iconView.setImageResource(imageResId);
        // The title is looked up through NewsButtons by the item id rather than read from the
        // item, so an id with an icon but no known title depends on that lookup.
        h.titleView.setText(NewsButtons.getCategoryTitle(context, viewModel.getId()));
    }

    /**
     * Caches the title and icon views of one grid cell, so that binding does no view lookups.
     */
    public final class MainMenuViewHolder extends RecyclerView.ViewHolder {

        public final TextView titleView;
        public final ImageView iconView;
        public static final int VIEW_TYPE = 0;

        public MainMenuViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.child_textView);
            iconView = view.findViewById(R.id.child_imageView);
            // Runs once per inflated row, not per bind, so the same listener stays attached while
            // the holder is rebound to other positions. It receives both this adapter and this
            // holder.
            view.setOnClickListener(new MenuItemClickListener(MainMenuAdapter.this, this));
        }
    }
}
