/*
 * Turns a list of headlines into RecyclerView rows, either as one flat list or grouped by country
 * or by category. The init block builds mItems once from groupMode: either one sorted list, or for
 * each group a header item, that group's sorted headlines and a spacer. The maps
 * headlinesByCategory and categoryNames are filled only during that build. getItemViewType reads
 * each item's own view type, onCreateViewHolder maps that type to a layout and holder, and
 * onBindViewHolder fills the holder from the item at the same position. Headline text is stripped
 * of HTML and cut to a length derived from the screen height, and rows with an image get a span
 * sized from the image dimensions.
 */
package news.ui

import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import java.util.TreeMap

import nl.sentongo.brazil_noticias_mais.R

import org.jsoup.Jsoup

import dates.DateFormatter
import enums.GroupModes
import news.model.CategoryInfo
import news.model.Headline
import news.model.HeadlineItem
import news.model.CategoryHeaderItem
import news.model.ClickableCategoryItem
import news.model.ListItem
import news.model.SpacerItem
import spans.ImageMarginSpan
import textutil.TextTruncator
import ui.dialogs.MenuItemClickListener

/**
 * groupMode is resolved through GroupModes.ordinal, and headlines is read only in init, where its
 * first entry supplies the sourceId for every group header.
 */
class HeadlinesAdapter(
    private val groupMode: Int,
    val context: Context,
    private val headlines: List<Headline>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Header holder without a click listener, created for view type 3 and for any type that
     * onCreateViewHolder does not handle explicitly.
     */
    inner class CategoryHeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleView: TextView = view.findViewById(R.id.tv_headline_title)
    }


    /**
     * Header holder for view type 2; its click listener is given both this adapter and the holder.
     */
    inner class CategoryClickableViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleView: TextView = view.findViewById(R.id.tv_headline_title)
        init {
            view.setOnClickListener(MenuItemClickListener(this@HeadlinesAdapter, this))
        }
    }

    /**
     * Holder for view type 0 rows, which show an image; the image view is not stored here but
     * looked up each time the row is bound.
     */
    inner class HeadlineViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView
        val contentView: TextView
        val sourceView: TextView
        val dateView: TextView

        init {
            titleView = itemView.findViewById(R.id.tv_headline_title)
            contentView = itemView.findViewById(R.id.tv_headline_content)
            sourceView = itemView.findViewById(R.id.tv_headline_source)
            dateView = itemView.findViewById(R.id.tv_headline_date)
            itemView.setOnClickListener(HeadlineClickListener(this@HeadlinesAdapter, this))
        }
    }


    /**
     * Same fields as HeadlineViewHolder, for view type 1 rows, but clicks go to
     * SourceItemClickListener instead of HeadlineClickListener.
     */
    inner class HeadlineNoImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView
        val contentView: TextView
        val sourceView: TextView
        val dateView: TextView

        init {
            titleView = itemView.findViewById(R.id.tv_headline_title)
            contentView = itemView.findViewById(R.id.tv_headline_content)
            sourceView = itemView.findViewById(R.id.tv_headline_source)
            dateView = itemView.findViewById(R.id.tv_headline_date)
            itemView.setOnClickListener(SourceItemClickListener(this@HeadlinesAdapter, this))
        }
    }

    /**
     * Empty holder for view type 4 rows; the spacer layout needs no binding.
     */
    inner class SpacerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    }

    /**
     * Rows in display order, built once in init; every position passed to onBindViewHolder and
     * getItemViewType indexes into this list, so it must not change without notifying the adapter.
     */
    val mItems = ArrayList<ListItem>()
    /**
     * Headlines bucketed by group key while init runs; each bucket's list is created when the
     * first headline for that key arrives.
     */
    private var headlinesByCategory = HashMap<String, ArrayList<HeadlineItem>>()
    /**
     * Group key to display name, kept in a TreeMap so groups are emitted in ascending key string
     * order.
     */
    private var categoryNames = TreeMap<String, String>()
    /**
     * Approximate character budget for content text, assigned in init from the screen height.
     */
    private val contentLength: Int

    /**
     * Bucket keys for country mode; as strings "0" sorts before "1", which puts the local group
     * ahead of the international one.
     */
    private val localKey = "0"
    private val internationalKey = "1"

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout: Int
        val viewHolder: RecyclerView.ViewHolder
        // Types 0, 1 and 4 inflate a headline or spacer layout, type 2 gives a clickable header,
        // and every other value gives a plain header.
        when (viewType) {
            0 -> {
                layout = R.layout.item_headline
                val view = LayoutInflater.from(parent.context)
                    .inflate(layout, parent, false)
                viewHolder = HeadlineViewHolder(view)
            }
            1 -> {
                layout = R.layout.item_headline_no_image
                val view = LayoutInflater.from(parent.context)
                    .inflate(layout, parent, false)
                viewHolder = HeadlineNoImageViewHolder(view)
            }
            4 -> {
                layout = R.layout.item_headline_spacer
                val view = LayoutInflater.from(parent.context)
                    .inflate(layout, parent, false)
                viewHolder = SpacerViewHolder(view)
            }
            2 -> {
                viewHolder = CategoryClickableViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_category_header_clickable, parent, false)
                )
            }
            else -> {
                viewHolder = CategoryHeaderViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_category_header_non_clickable, parent, false)
                )
            }
        }
        return viewHolder
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = holder.itemViewType
        // Each branch returns early unless the holder is the class that onCreateViewHolder makes
        // for that type. Types 2 and 4 both reach the else branch, where only a clickable header
        // gets its title and a spacer is left as it is.
        when (viewType) {
            0 -> {
                if (holder !is HeadlineViewHolder) return
                val headline = (mItems[position] as HeadlineItem).headline
                holder.titleView.text = headline.title
                // Glide shows the downloading icon while loading, the error icon if the load
                // fails, and the fallback icon when headline.image is null.
                Glide.with(holder.itemView)
                    .load(headline.image)
                    .centerCrop()
                    .placeholder(R.drawable.sa_image_downloading_48)
                    .error(R.drawable.sa_image_error_48)
                    .fallback(R.drawable.sa_image_48)
                    .into(holder.itemView.findViewById<ImageView>(R.id.iv_headline_image))

                // HTML in the content is reduced to plain text before truncation; on a screen 1920
                // px tall, contentLength is 384 and the limit passed is 387.
                val text = TextTruncator.truncate(Jsoup.parse(headline.content).text(), contentLength + 3)
                val minLines: Int = 2
                // margin is the image height plus 30 px and decides the line count below; padding
                // is the image width plus 20 px and feeds the span's second argument.
                val margin =
                    ((context.resources.getDimension(R.dimen.headline_image_height)).toInt()) + 30
                val padding =
                    ((context.resources.getDimension(R.dimen.headline_image_width)).toInt()) + 20
                val contentTextView = holder.contentView
                val spannableContent = SpannableString(text)
                // endIndex is clamped to 0 so that empty text still gives a valid span range; the
                // span runs from 0 up to, but not including, the last character.
                var endIndex = text.length - 1
                if (endIndex < 0) endIndex = 0
                val bounds = Rect()
                val maxLines: Int
                // let the content wrap beside the image for as many lines as the image is high
                if (text.length > minLines + 8) {
                    contentTextView.paint.getTextBounds(text.substring(0, 10), 0, 1, bounds)
                    maxLines = (margin / contentTextView.paint.fontSpacing).toInt()
                } else {
                    maxLines = minLines
                }
                // The second argument is padding plus 10, which is the image width plus 30 px.
                spannableContent.setSpan(ImageMarginSpan(maxLines, padding + minLines * 5), 0, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                contentTextView.text = spannableContent

                holder.sourceView.text = headline.sourceName
                holder.dateView.text = (DateFormatter.format(headline.localDate))
            }
            1 -> {
                // Rows without an image get the same truncated text but no span.
                if (holder !is HeadlineNoImageViewHolder) return
                val headline = (mItems[position] as HeadlineItem).headline
                holder.titleView.text = headline.title
                holder.contentView.text = TextTruncator.truncate(Jsoup.parse(headline.content).text(), contentLength + 3)
                holder.sourceView.text = headline.sourceName
                holder.dateView.text = DateFormatter.format(headline.localDate)
            }
            3 -> {
                if (holder !is CategoryHeaderViewHolder) return
                holder.titleView.text = (mItems[position] as CategoryHeaderItem).categoryHeader.categoryTitle
            }
            else -> {
                if (holder !is CategoryClickableViewHolder) return
                holder.titleView.text = ((mItems[position] as ClickableCategoryItem).categoryHeader.categoryTitle)
            }
        }
    }

    override fun getItemCount(): Int {
        return mItems.size;
    }

    /**
     * Runs after the property initializers declared above it, so mItems and both maps already
     * exist here; moving those declarations below this block would leave them null when it runs.
     */
    init {
        //determine a best approximate content length
        val display = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
        val size = Point()
        display.getSize(size)
        // Division happens first: a height of 1920 px gives 1920 / 10 * 2 = 384, and 1925 px gives
        // the same value.
        contentLength = size.y / 10 * 2

        mItems.clear()

        // Modes 0 to 2 produce a flat list, 3 groups by country and 4 groups by category; any
        // other value leaves mItems empty.
        when (GroupModes.ordinal(groupMode)) {
            0, 1, 2 -> {
                for (headline in headlines) {

                    mItems.add(HeadlineItem(headline))
                }
                // Sorting is skipped when there are zero rows or one row.
                if (mItems.size > 1)
                    mItems.sortWith(UngroupedItemComparator())
            }
            3 -> {
                for (headline in headlines) {
                    // Only the countryId "inter" goes to the international bucket; every other
                    // value counts as local.
                    if (headline.countryId == "inter") {

                        // The display name is stored at the moment a bucket is created, so
                        // categoryNames and headlinesByCategory always hold the same keys.
                        if (!headlinesByCategory.containsKey(internationalKey)) {
                            categoryNames[internationalKey] = context.getString(R.string.international)
                            val item = HeadlineItem(headline)
                            val headlineItems = ArrayList<HeadlineItem>()
                            headlineItems.add(item)
                            headlinesByCategory[internationalKey] = headlineItems
                        } else {
                            val headlineItems = headlinesByCategory[internationalKey]
                            headlineItems?.add(HeadlineItem(headline))
                        }

                    } else {
                        if (!headlinesByCategory.containsKey(localKey)) {
                            categoryNames[localKey] = context.getString(R.string.local)
                            val item = HeadlineItem(headline)
                            val headlineItems = ArrayList<HeadlineItem>()
                            headlineItems.add(item)
                            headlinesByCategory[localKey] = headlineItems
                        } else {
                            val headlineItems = headlinesByCategory[localKey]
                            headlineItems?.add(HeadlineItem(headline))
                        }
                    }
                }
                // When there is only one group, no header or spacer is emitted and its rows are
                // sorted as a single list.
                if(categoryNames.size == 1) {
                    val headlineItems = headlinesByCategory[categoryNames.firstKey()]
                    headlineItems?.forEach { item ->
                        mItems.add(item)
                    }
                    if (mItems.size > 1)
                        mItems.sortWith(SingleCountryGroupComparator())
                } else {
                // With two groups, each gets a plain header item, its own sorted rows and a
                // spacer; headlines[0] exists here because every group was created from at least
                // one headline.
                for ((key, value1) in categoryNames) {
                    mItems.add(CategoryHeaderItem(CategoryInfo(key, value1, headlines[0].sourceId)))
                    val headlineItems = headlinesByCategory[key]
                    if (headlineItems!!.size > 1)
                        headlineItems.sortWith(CountryGroupComparator())
                    mItems.addAll(headlineItems)
                    mItems.add(SpacerItem())
                }
                }
            }

            4 -> {
                for (headline in headlines) {
                    // Buckets are keyed by categoryId, so two ids sharing a categoryName still
                    // form separate groups, and groups are ordered by id rather than by name.
                    if (!headlinesByCategory.containsKey(headline.categoryId)) {
                        categoryNames[headline.categoryId] = headline.categoryName
                        val item = HeadlineItem(headline)
                        val headlineItems = ArrayList<HeadlineItem>()
                        headlineItems.add(item)
                        headlinesByCategory[headline.categoryId] = headlineItems
                    } else {
                        val headlineItems = headlinesByCategory[headline.categoryId]
                            headlineItems?.add(HeadlineItem(headline))
                    }
                }

                // A lone category is shown as a flat list sorted with SingleCategoryComparator,
                // with no clickable header.
                if(categoryNames.size == 1) {
                    val headlineItems = headlinesByCategory[categoryNames.firstKey()]
                    headlineItems?.forEach { item ->
                        mItems.add(item)
                    }
                    if (mItems.size > 1)
                        mItems.sortWith(SingleCategoryComparator())
                }
                else {
                    for ((key, value) in categoryNames) {
                        // Category groups get clickable headers, whereas country groups get plain
                        // ones.
                        mItems.add(ClickableCategoryItem(CategoryInfo(key, value, headlines[0].sourceId)))
                        val headlineItems = headlinesByCategory[key]
                        // Only the top 10 headlines by comparator are kept: the whole list is
                        // sorted before the cut.
                        if (headlineItems!!.size > 10) {
                            headlineItems.sortWith(TopCategoryItemComparator())
                            // headlinesByCategory[key] is the same list that was just sorted, so
                            // this view sees the sorted order; addAll copies its first 10 elements
                            // into mItems.
                            val headlineItemsCategory = headlinesByCategory[key]!!.subList(0, 10)
                            mItems.addAll(headlineItemsCategory)
                        } else {
                            // Buckets of 10 or fewer headlines are shown whole and sorted with
                            // CategoryItemComparator, a different comparator from the one used in
                            // the capped case.
                            if (headlineItems.size > 1)
                                headlineItems.sortWith(CategoryItemComparator())
                            mItems.addAll(headlineItems)
                        }
                        // A spacer closes every group, including the last one.
                        mItems.add(SpacerItem())
                    }
                }
            }

        }
    }

    /**
     * The type comes from the item itself, so it must match one of the cases in
     * onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return mItems[position].itemViewType
    }

    /**
     * Returns headlines in display order, skipping header and spacer rows; in category mode this
     * gives at most 10 per category, because the headlines cut by the cap never reached mItems.
     */
    fun getHeadlines(): List<Headline> {
        val headlines = ArrayList<Headline>()
        if (!mItems.isNullOrEmpty()) {
            for (headlineItem in mItems) {
                // Every headline row is returned, with or without its image.
                if (headlineItem is HeadlineItem) {
                    headlines.add((headlineItem as HeadlineItem).headline)
                }
            }
        }
        return headlines
    }
}
