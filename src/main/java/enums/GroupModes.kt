package enums

/**
 * How a headlines list is grouped: flat (0 to 2), in local and international groups (3), or in
 * category groups (4).
 */
enum class GroupModes {
    FLAT, FLAT_BY_CATEGORY, FLAT_GENERIC, BY_COUNTRY, BY_CATEGORY;

    companion object {
        @JvmStatic
        fun ordinal(groupMode: Int): Int = values()[groupMode].ordinal
    }
}
