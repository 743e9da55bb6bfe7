package app.sources

import app.headlines.detail.HeadlinesListFragment
import app.headlines.detail.RetryCallback
import app.observers.FeaturedSourcesObserver

/** A category's list: the headlines of its content type from the selected sources. */
internal class CategoryObserver(fragment: HeadlinesListFragment, retryCallback: RetryCallback) :
    FeaturedSourcesObserver(fragment, retryCallback, { it.featuredInternational }, { dao, chosen ->
        dao.getByContentTypeAndSources(fragment.viewContext?.contextType, chosen.map { it.sourceId })
    })

/** An international section's list: the headlines of its content type from the selected feeds. */
internal class InternationalObserver(fragment: HeadlinesListFragment, retryCallback: RetryCallback) :
    FeaturedSourcesObserver(fragment, retryCallback, { it.featuredInternational }, { dao, chosen ->
        dao.getByContentTypeAndSources(fragment.viewContext?.contextType, chosen.map { it.sourceId })
    })
