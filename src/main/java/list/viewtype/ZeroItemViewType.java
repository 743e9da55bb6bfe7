package list.viewtype;

public final class ZeroItemViewType implements ItemViewTypeProvider
{
	@Override
	public int getItemViewType()
	{
		// Always view type 0, regardless of the item's data.
		return 0;
	} // End function getItemViewType
} // End class
