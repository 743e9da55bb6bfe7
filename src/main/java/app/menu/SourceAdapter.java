/*
 * Adapter for the nested grid of news sources inside source sections. Its sources list starts
 * empty and is swapped from outside by MenuSectionAdapter.updateItem. Each row shows the source
 * name with the same newspaper icon, tinted from theme attributes that alternate by position.
 * Clicks are handled by a SourceItemClickListener created once per holder.
 */
package app.menu;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import news.model.Source;
import nl.sentongo.brazil_noticias_mais.R;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.widget.ImageViewCompat;
import sources.SourceItemClickListener;
import app.coroutines.ViewInflater;

public final class SourceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Public and mutable so the owning adapter can replace it. It must not be null, since
     * getItemCount and onBindViewHolder read it directly.
     */
    public List<Source> sources;
    public final Context context;

    public SourceAdapter(Context context) {
        this.context = context;
        this.sources = new ArrayList<>(); // Inicializar a lista de itens vazia
    }

    @Override
    public int getItemCount() {
        return sources.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = ViewInflater.inflate(parent, R.layout.item_source, parent, false);
        return new SourceItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SourceItemViewHolder h = (SourceItemViewHolder) holder;
        Source modelItem = sources.get(position);
        h.titleView.setText(modelItem.getName());
        h.iconView.setImageResource(R.drawable.sa_newspaper_36); // Ícone padrão para todos

        // Alterna as cores com base na posição
        if (position % 2 == 0) { // Itens com posição par
            ImageViewCompat.setImageTintList(h.iconView, resolveColorStateList(R.attr.colorPrimaryIcon));
        } else { // Itens com posição ímpar
            ImageViewCompat.setImageTintList(h.iconView, resolveColorStateList(R.attr.colorTertiaryIcon));
        }
    }

    // Método auxiliar para resolver cores de acordo com o tema
    public final ColorStateList resolveColorStateList(int attrResId) {
        TypedValue typedValue = new TypedValue();
        // With resolveRefs set to true, the theme attribute is followed to a color resource id.
        // Only resourceId is read, so the attribute must point to a color resource rather than an
        // inline color value.
        context.getTheme().resolveAttribute(attrResId, typedValue, true);
        return AppCompatResources.getColorStateList(context, typedValue.resourceId);
    }

    public final class SourceItemViewHolder extends RecyclerView.ViewHolder {

        public final TextView titleView;
        public final ImageView iconView;
        /**
         * Not read anywhere in the shown code.
         */
        public static final int VIEW_TYPE = 0;

        public SourceItemViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.tv_source_title);
            iconView = view.findViewById(R.id.iv_source_image);
            // Runs once per inflated row, so the same listener, given this adapter and this
            // holder, serves every position the holder is later bound to.
            view.setOnClickListener(new SourceItemClickListener(SourceAdapter.this, this));
        }
    }
}
