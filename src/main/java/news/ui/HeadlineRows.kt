/*
 * Sorting and click handling for headline list rows. The comparators order ListItems by each
 * headline's localDate. The click listeners look up the row under the holder at tap time and post
 * its headline on the default EventBus.
 */
package news.ui

import clicks.CategoryHeaderClickedEvent
import clicks.HeadlineClickedEvent
import news.model.HeadlineItem
import news.model.ListItem
import org.greenrobot.eventbus.EventBus
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Newest first; rows that are not headlines keep their place relative to each other. */
open class HeadlineDateComparator : Comparator<ListItem> {
    /**
     * The arguments are swapped for newest first. For example, a=1700 and b=1600 gives
     * 1600.compareTo(1700), which is negative, so a comes first. Rows that are not headlines count
     * as 0, so they sort after every headline with a positive date and compare equal to each
     * other.
     */
    override fun compare(a: ListItem, b: ListItem): Int =
        ((b as? HeadlineItem)?.headline?.localDate ?: 0L).compareTo((a as? HeadlineItem)?.headline?.localDate ?: 0L)
}

/**
 * All six subclasses inherit the date ordering unchanged and differ only by class.
 */
class UngroupedItemComparator : HeadlineDateComparator()
class SingleCountryGroupComparator : HeadlineDateComparator()
class CountryGroupComparator : HeadlineDateComparator()
class SingleCategoryComparator : HeadlineDateComparator()
class TopCategoryItemComparator : HeadlineDateComparator()
class CategoryItemComparator : HeadlineDateComparator()

/** Posts the headline of the tapped row. */
open class HeadlineClickListener(private val adapter: HeadlinesAdapter, private val holder: RecyclerView.ViewHolder) : View.OnClickListener {
    override fun onClick(v: View?) {
        val position = holder.adapterPosition
        if (position != RecyclerView.NO_POSITION) {
            // The cast requires the row at this position to be a HeadlineItem. On a header or
            // spacer row it would throw ClassCastException.
            EventBus.getDefault().post(HeadlineClickedEvent((adapter.mItems[position] as HeadlineItem).headline))
        }
    }
}

/**
 * It behaves exactly like HeadlineClickListener.
 */
class SourceItemClickListener(adapter: HeadlinesAdapter, holder: RecyclerView.ViewHolder) : HeadlineClickListener(adapter, holder)
