package editing

import news.model.Source

/** Told which sources the edit dialog leaves featured. */
interface SourceEditListener {
    fun onItemsUpdated(updatedSources: List<Source>)
}
