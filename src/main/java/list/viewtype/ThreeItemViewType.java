package list.viewtype;

public final class ThreeItemViewType implements ItemViewTypeProvider
{
	@Override
	public int getItemViewType()
	{
		// Always view type 3, regardless of the item's data.
		return 3;
	} // End function getItemViewType
} // End class
