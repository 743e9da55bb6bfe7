package com.valtedor.news.view_layer.headlines.adapters

/**
 * What a headlines list shows, with the grouping ([enums.GroupModes]) its adapter uses: local
 * headlines in category groups, bookmarks in local and international groups, the rest flat.
 */
enum class HeadlineAdapterType(val groupMode: Int) {
    /**
     * Each groupMode is an index into GroupModes: BOOKMARK 3 is BY_COUNTRY, and LOCAL 4 is
     * BY_CATEGORY.
     */
    INTERNATIONAL(0), CATEGORY(1), GENERIC(2), BOOKMARK(3), LOCAL(4)
}
