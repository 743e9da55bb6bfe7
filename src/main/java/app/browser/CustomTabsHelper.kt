package app.browser

import app.headlines.detail.HeadlinesListFragment

/**
 * Keeps the sources chosen in a list's filter dialog as the filter of its later refreshes.
 */
internal object CustomTabsHelper {
    /**
     * The chosen list replaces any earlier filter rather than adding to it.
     */
    fun saveCountrySources(fragment: HeadlinesListFragment, country: String?, sources: List<String>) {
        fragment.defaultSources = sources
    }

    /**
     * Same effect as saveCountrySources: only defaultSources changes.
     */
    fun saveCategorySources(fragment: HeadlinesListFragment, sourceId: String?, sources: List<String>) {
        fragment.defaultSources = sources
    }
}
