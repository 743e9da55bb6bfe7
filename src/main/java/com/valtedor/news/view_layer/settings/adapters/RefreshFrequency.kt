package com.valtedor.news.view_layer.settings.adapters

/** The refresh frequency choices, in the settings dialog's order: 5, 15 and 30 minutes. */
enum class RefreshFrequency(val interval: Long) {
    /**
     * Values are in milliseconds: 5 minutes = 5 × 60 × 1000 = 300000.
     */
    FAST(300000L), MEDIUM(900000L), SLOW(1800000L)
}
