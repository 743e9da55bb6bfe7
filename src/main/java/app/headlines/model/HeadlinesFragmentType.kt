package app.headlines.model

/**
 * What a headlines screen lists; it follows from [HeadlineEntry.type].
 */
enum class HeadlinesFragmentType { LOCAL, INTERNATIONAL, CATEGORY, PUBLISHER, LIST, BOOKMARK }
