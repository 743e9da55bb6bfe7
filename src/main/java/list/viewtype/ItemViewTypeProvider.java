package list.viewtype;

/**
 * Supplies a fixed view type number for list items.
 */
public interface ItemViewTypeProvider
{
	int getItemViewType();
} // End interface
