package sections

import android.content.Context
import nl.sentongo.brazil_noticias_mais.R

/**
 * The home screen's sections, in order: the main menu, then the featured sources.
 */
class HomeSections(context: Context) {
    val titles: List<String> = listOf(context.getString(R.string.home_menu_title), context.getString(R.string.home_sources_title))

    /**
     * Only 0 and 1 are valid; any other index throws IndexOutOfBoundsException.
     */
    fun getTitle(index: Int): String = titles[index]
}
