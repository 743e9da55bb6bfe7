/*
 * Outer adapter for the home screen's list of sections. Position 0 is a menu section and every
 * other position is a source section, each with its own nested grid. One MainMenuAdapter and one
 * SourceAdapter are created up front and shared, so every source-section row binds the same
 * SourceAdapter and shows the same list. Data arrives through updateItem, which swaps the list on
 * the matching inner adapter and refreshes it. Section titles come from the MenuItemModel list
 * passed to the constructor. Edit icons get shared listeners that post ClickEvent 1 or 2 on
 * EventBus.
 */
package app.menu;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import news.model.MainMenuItem;
import news.model.Source;

import nl.sentongo.brazil_noticias_mais.R;
import app.coroutines.ViewInflater;

public final class MenuSectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference, not copied. Its size sets the number of section rows.
     */
    public final List<MenuItemModel> menuItems;
    public final Context context;
    public final RecyclerView.RecycledViewPool recycledViewPool;
    /**
     * updateItem writes to whichever instance this field holds when it runs, and the menu row
     * binds that same instance.
     */
    public MainMenuAdapter menuAdapter;
    public SourceAdapter sourceAdapter;

    public MenuSectionAdapter(List<MenuItemModel> data, Context context) {
        menuItems = data;
        this.context = context;
        recycledViewPool = new RecyclerView.RecycledViewPool();

        // Instanciar os adaptadores
        menuAdapter = new MainMenuAdapter(context);
        sourceAdapter = new SourceAdapter(context);
    }

    @Override
    public int getItemCount() {
        return menuItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the first row is a menu section. For example, with three models, positions 1 and 2
        // both become source sections.
        return position == 0 ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View v = ViewInflater.inflate(parent, R.layout.recycler_menu, parent, false);
            return new MenuSectionViewHolder(v);
        } else {
            View v = ViewInflater.inflate(parent, R.layout.recycler_source, parent, false);
            return new SourceSectionViewHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binding dispatches on the holder's view type, which onCreateViewHolder paired with its
        // holder class. The instanceof guard returns without binding if the two ever disagree.
        if (holder.getItemViewType() == 0) {
            if (!(holder instanceof MenuSectionViewHolder)) return;
            MenuSectionViewHolder h = (MenuSectionViewHolder) holder;
            final MenuItemModel modelItem = menuItems.get(position);
            h.titleText.setText(modelItem.getTitle());

            // Determinar o número de colunas
            int numberOfColumns = context.getResources().getInteger(R.integer.menu_items_per_row_portrait);
            // The portrait count is read first and is replaced only in landscape. For example, if
            // the landscape integer is 4, a landscape device gets a 4-column grid.
            if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                numberOfColumns = context.getResources().getInteger(R.integer.menu_items_per_row_landscape);
            }

            // A new GridLayoutManager is created on every bind, so a rebind after rotation picks
            // up the column count for the current orientation.
            GridLayoutManager layoutManager = new GridLayoutManager(h.sectionList.getContext(), numberOfColumns);
            h.sectionList.setLayoutManager(layoutManager);
            // The nested grid always shows the shared menuAdapter, so updateItem(0, …) reaches it
            // even after this row has been rebound.
            h.sectionList.setAdapter(menuAdapter); // Definir o adaptador para o RecyclerView

            // The singleton listener posts ClickEvent type 1.
            h.editIcon.setOnClickListener(MenuEditClickListener.INSTANCE);
        } else {
            if (!(holder instanceof SourceSectionViewHolder)) return;
            SourceSectionViewHolder h = (SourceSectionViewHolder) holder;
            final MenuItemModel modelItem = menuItems.get(position);
            h.titleText.setText(modelItem.getTitle());

            // Determinar o número de colunas
            int numberOfColumns = context.getResources().getInteger(R.integer.source_items_per_row_portrait);
            if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                numberOfColumns = context.getResources().getInteger(R.integer.source_items_per_row_landscape);
            }

            GridLayoutManager layoutManager = new GridLayoutManager(h.sectionList.getContext(), numberOfColumns);
            h.sectionList.setLayoutManager(layoutManager);
            // Every source row binds the same sourceAdapter instance, so several source sections
            // would display the same list of sources.
            h.sectionList.setAdapter(sourceAdapter);

            // The singleton listener posts ClickEvent type 2.
            h.editIcon.setOnClickListener(SourceEditClickListener.INSTANCE);
        }
    }

    /**
     * Shows a new list in the menu grid (position 0) or in the source grids (any other position).
     */
    public void updateItem(int position, List<?> items) {
        // The casts are unchecked. The caller must pass MainMenuItem elements for position 0 and
        // Source elements otherwise, or a ClassCastException appears later, when the inner adapter
        // binds a row. The list is assigned without copying, so the caller's list becomes the
        // adapter's data.
        if (position == 0) {
            menuAdapter.items = (List<MainMenuItem>) items;
            menuAdapter.notifyDataSetChanged();
        } else {
            sourceAdapter.sources = (List<Source>) items;
            sourceAdapter.notifyDataSetChanged();
        }
    }

    /**
     * A section of the home screen: its title, and the menu items or sources it starts with.
     */
    public static final class MenuItemModel {
        /**
         * Only the title is kept, and it is what each section row shows in its header.
         */
        private final String title;

        public MenuItemModel(String title, List<Object> menuItems, List<Object> sources) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * Holder for the menu section row, with its header title, edit icon and nested grid. All three
     * are looked up once in the constructor.
     */
    public final class MenuSectionViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleText;
        public final ImageView editIcon;
        public final RecyclerView sectionList;

        public MenuSectionViewHolder(View view) {
            super(view);
            titleText = (TextView) view.findViewById(R.id.tv_menu_title);
            editIcon = (ImageView) view.findViewById(R.id.iv_edit_menu);
            sectionList = (RecyclerView) view.findViewById(R.id.rv_menu);
        }
    }

    /**
     * Holder for a source section row. It has the same three parts as the menu row, but looks them
     * up by the source layout's view ids.
     */
    public final class SourceSectionViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleText;
        public final ImageView editIcon;
        public final RecyclerView sectionList;

        public SourceSectionViewHolder(View view) {
            super(view);
            titleText = (TextView) view.findViewById(R.id.tv_sources_title);
            editIcon = (ImageView) view.findViewById(R.id.iv_edit_source);
            sectionList = (RecyclerView) view.findViewById(R.id.rv_sources);
        }
    }
}
