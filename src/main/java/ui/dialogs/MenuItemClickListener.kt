/*
 * Turns a tap on a category header row into a CategoryHeaderClickedEvent on the default EventBus,
 * looking the item up by the holder's position at tap time.
 */
package ui.dialogs

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import clicks.CategoryHeaderClickedEvent
import news.model.ClickableCategoryItem
import news.ui.HeadlinesAdapter
import org.greenrobot.eventbus.EventBus

/** Posts the category of the tapped header. */
class MenuItemClickListener(private val adapter: HeadlinesAdapter, private val holder: RecyclerView.ViewHolder) : View.OnClickListener {
    override fun onClick(v: View?) {
        val position = holder.adapterPosition
        if (position != RecyclerView.NO_POSITION) {
            // Only header rows may use this listener: the item must be a ClickableCategoryItem or
            // the cast throws, and NO_POSITION posts nothing.
            EventBus.getDefault().post(CategoryHeaderClickedEvent((adapter.mItems[position] as ClickableCategoryItem).categoryHeader))
        }
    }
}
