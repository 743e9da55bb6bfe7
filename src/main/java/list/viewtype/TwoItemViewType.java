package list.viewtype;

public final class TwoItemViewType implements ItemViewTypeProvider
{
	@Override
	public int getItemViewType()
	{
		// Always view type 2, regardless of the item's data.
		return 2;
	} // End function getItemViewType
} // End class
