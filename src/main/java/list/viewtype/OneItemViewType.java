package list.viewtype;

public final class OneItemViewType implements ItemViewTypeProvider
{
	@Override
	public int getItemViewType()
	{
		// Always view type 1, regardless of the item's data.
		return 1;
	} // End function getItemViewType
} // End class
