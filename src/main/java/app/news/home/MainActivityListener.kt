package app.news.home

/**
 * Told how a fetch of the sources ended.
 */
interface MainActivityListener {
    fun onFetchError()
    fun onConnectionError()
    fun onDone()
}
