package app.sources

import app.headlines.detail.HeadlinesListFragment
import app.headlines.detail.RetryCallback
import app.observers.FeaturedSourcesObserver

internal class CategoryObserver(fragment: HeadlinesListFragment, retryCallback: RetryCallback) :
    FeaturedSourcesObserver(fragment, retryCallback, { it.featuredInternational })

internal class InternationalObserver(fragment: HeadlinesListFragment, retryCallback: RetryCallback) :
    FeaturedSourcesObserver(fragment, retryCallback, { it.featuredInternational })
