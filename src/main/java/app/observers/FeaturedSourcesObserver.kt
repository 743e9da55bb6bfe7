package app.observers

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.dao.HeadlineDao
import app.headlines.detail.HeadlinesListFragment
import app.headlines.detail.HeadlinesObserver
import app.headlines.detail.RetryCallback
import com.valtedor.news.data_layer.repository.AppRoomDatabase
import kotlinx.coroutines.GlobalScope
import news.model.Category
import news.model.Headline

/**
 * Watches the categories a headlines list draws on. The sources of the selected ones become the
 * list's filter; the list then shows the stored headlines of that selection and fetches again.
 * Which flag selects a category depends on the list: the source filter dialog of a local,
 * international or category list sets featuredInternational, the one of a publisher's list sets
 * featuredLocal.
 */
internal open class FeaturedSourcesObserver(
    private val fragment: HeadlinesListFragment,
    private val retryCallback: RetryCallback,
    private val selected: (Category) -> Boolean,
    private val storedHeadlines: (HeadlineDao, List<Category>) -> LiveData<List<Headline>>,
) : Observer<List<Category>> {
    private var shown: LiveData<List<Headline>>? = null
    /**
     * One observer instance is kept so it can be detached from the previous LiveData.
     */
    private val headlinesObserver = HeadlinesObserver(fragment, 2)

    override fun onChanged(categories: List<Category>) {
        val chosen = categories.filter(selected)
        // Chosen categories can share a source, so duplicates are dropped: two feeds of one source
        // give one entry.
        val sources = chosen.map { it.sourceId }.distinct()
        fragment.defaultSources = sources
        // An empty selection still empties defaultSources, but updateSourceFilter is never called
        // with an empty list.
        if (sources.isNotEmpty()) fragment.updateSourceFilter(sources)
        // Detach from the previous query first, or each change would add another subscription
        // feeding the list.
        shown?.removeObserver(headlinesObserver)
        shown = storedHeadlines(AppRoomDatabase.companion.getInstance(GlobalScope).headlineDao(), chosen).also {
            // Tied to the view's lifecycle, so delivery stops when the view is destroyed.
            it.observe(fragment.viewLifecycleOwner, headlinesObserver)
        }
        // A fetch follows every change, including the first emission.
        retryCallback.onRetry()
    }
}

/** A local list: the country's headlines of the selected sources. */
internal class FeaturedLocalObserver(fragment: HeadlinesListFragment, retryCallback: RetryCallback) :
    FeaturedSourcesObserver(fragment, retryCallback, { it.featuredInternational }, { dao, chosen ->
        dao.getByCountryContentTypeAndSources(fragment.viewContext?.country, "local", chosen.map { it.sourceId })
    })

/** A publisher's list: its headlines in the selected categories. */
internal class UrlObserver(fragment: HeadlinesListFragment, retryCallback: RetryCallback) :
    FeaturedSourcesObserver(fragment, retryCallback, { it.featuredLocal }, { dao, chosen ->
        dao.getByCountrySourceAndCategories(fragment.viewContext?.country, fragment.viewContext?.localNewsId, chosen.map { it.contentType })
    })
