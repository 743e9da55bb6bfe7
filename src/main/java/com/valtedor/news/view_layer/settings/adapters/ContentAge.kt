package com.valtedor.news.view_layer.settings.adapters

/** How long headlines are kept, in the settings dialog's order: 2, 3, 5 and 7 days. */
enum class ContentAge(val maxAge: Long) {
    /**
     * Values are in milliseconds: 2 days = 2 × 24 × 60 × 60 × 1000 = 172800000.
     */
    TWO_DAYS(172800000L), THREE_DAYS(259200000L), FIVE_DAYS(432000000L), SEVEN_DAYS(604800000L)
}
