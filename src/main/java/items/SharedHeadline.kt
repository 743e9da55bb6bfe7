package items

/** A headline as it is shared: title and link. */
data class SharedHeadline(val title: String, val link: String)
