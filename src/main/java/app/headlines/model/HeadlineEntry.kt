package app.headlines.model

import android.os.Parcel
import android.os.Parcelable

/**
 * What a headlines screen shows, handed to it under "ViewContextKey". [type] selects the server
 * call: 1 local, 2 international, 3 mixed (a category), 4 one source ([localNewsId], whose
 * website is [link]); 5 (one category's stored headlines) and 6 (bookmarks) fetch nothing.
 */
data class HeadlineEntry(
    val type: Int,
    val title: String?,
    val country: String?,
    val contextType: String,
    val localNewsId: String? = null,
    val sourceId: String?,
    val urlKey: String?,
    val label: String? = null,
    val link: String? = null,
) : Parcelable {

    /** The category a LIST screen shows: its headlines are those whose categoryId matches. */
    val language: String? get() = urlKey

    /**
     * Any type outside 1 to 5, such as 0 or 6, maps to BOOKMARK.
     */
    val kind: HeadlinesFragmentType
        get() = when (type) {
            1 -> HeadlinesFragmentType.LOCAL
            2 -> HeadlinesFragmentType.INTERNATIONAL
            3 -> HeadlinesFragmentType.CATEGORY
            4 -> HeadlinesFragmentType.PUBLISHER
            5 -> HeadlinesFragmentType.LIST
            else -> HeadlinesFragmentType.BOOKMARK
        }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(type)
        // Write order must match createFromParcel's read order: type, then these eight strings in
        // this order.
        listOf(title, country, contextType, localNewsId, sourceId, urlKey, label, link).forEach { dest.writeString(it) }
    }

    companion object CREATOR : Parcelable.Creator<HeadlineEntry> {
        /**
         * contextType is non-null, so a parcel with null in that slot throws on the !!.
         */
        override fun createFromParcel(source: Parcel) = HeadlineEntry(
            source.readInt(), source.readString(), source.readString(), source.readString()!!,
            source.readString(), source.readString(), source.readString(), source.readString(), source.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<HeadlineEntry>(size)
    }
}
