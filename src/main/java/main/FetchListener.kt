package main

/**
 * Told how the home screen's fetch of the server's sources goes.
 */
interface FetchListener {
    fun onResetRequired()
    fun onConnectionError()
    fun onFetchError()
    fun onFetchStarted()
    fun onFetchCompleted()
}
