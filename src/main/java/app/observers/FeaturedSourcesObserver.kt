package app.observers

import androidx.lifecycle.Observer
import app.headlines.detail.HeadlinesListFragment
import app.headlines.detail.RetryCallback
import news.model.Article

/**
 * Watches the categories a headlines list draws on: the sources of the selected ones become the
 * list's filter, and the list fetches again. Which flag selects a category depends on the list:
 * the source filter dialog of a local, international or category list sets featuredInternational,
 * the one of a publisher's list sets featuredLocal.
 */
internal open class FeaturedSourcesObserver(
    private val fragment: HeadlinesListFragment,
    private val retryCallback: RetryCallback,
    private val selected: (Article) -> Boolean,
) : Observer<List<Article>> {
    override fun onChanged(categories: List<Article>) {
        val sources = categories.filter(selected).map { it.sourceId }.distinct()
        fragment.defaultSources = sources
        if (sources.isNotEmpty()) fragment.updateSourceFilter(sources)
        retryCallback.onRetry()
    }
}

internal class FeaturedLocalObserver(fragment: HeadlinesListFragment, retryCallback: RetryCallback) :
    FeaturedSourcesObserver(fragment, retryCallback, { it.featuredInternational })

internal class UrlObserver(fragment: HeadlinesListFragment, retryCallback: RetryCallback) :
    FeaturedSourcesObserver(fragment, retryCallback, { it.featuredLocal })
