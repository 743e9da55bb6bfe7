package news.model

/** A row of a headlines list; [itemViewType] picks its layout. */
abstract class ListItem {
    /**
     * The subclasses here use 0 to 4; a new row kind needs a value of its own.
     */
    abstract val itemViewType: Int
}

/** A headline: type 0 with its image, 1 without. */
class HeadlineItem(val headline: Headline) : ListItem() {
    /**
     * A null image and an empty one both give type 1.
     */
    override val itemViewType: Int get() = if (headline.image.isNullOrEmpty()) 1 else 0
}

/** A category header that opens the category's own list (type 2). */
class ClickableCategoryItem(val categoryHeader: CategoryInfo) : ListItem() {
    override val itemViewType: Int get() = 2
}

/** A group header (type 3). */
class CategoryHeaderItem(val categoryHeader: CategoryInfo) : ListItem() {
    override val itemViewType: Int get() = 3
}

/** Space after a group (type 4). */
class SpacerItem : ListItem() {
    override val itemViewType: Int get() = 4
}
