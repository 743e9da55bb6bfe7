package network

import app.security.UserCredentials
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Service class to issue [MokoApi] network calls.
 */
object NetworkService {
    val backendApi = MokoApi.create()

    /**
     * Both fetch types assign this one field, so it holds only the subscription from the most
     * recent call.
     */
    lateinit var headlinesDisposable: Disposable

    /**
     * Starts the request and returns at once; the result reaches the listener later, on the main
     * thread.
     */
    fun fetchLocalNewsHeadlines(sourcesId: String, contentAge: Long, networkServiceHeadlinesListener: HeadlinesListener) {
        FetchLocalHeadlinesContinuation(sourcesId, contentAge, networkServiceHeadlinesListener).invokeSuspend()
    }

    fun fetchMixedHeadlines(sourcesIds: List<String>, contextType: String, contentAge: Long, networkServiceHeadlinesListener: HeadlinesListener) {
        FetchMixedHeadlinesContinuation(sourcesIds, contextType, contentAge, networkServiceHeadlinesListener).invokeSuspend()
    }

    /**
     * On failure the listener gets onConnectionError first, from doOnError, and then onFetchError
     * from the subscribe error callback.
     */
    private class FetchLocalHeadlinesContinuation(val sourcesId: String, val contentAge: Long, val listener: HeadlinesListener) {

        /**
         * Requests the local headlines and reports the result to [listener].
         */
        fun invokeSuspend() {
            // The country is fixed to "br", and the auth key is read each time a request is made.
            // The request runs on the io scheduler, and callbacks are delivered on the Android
            // main thread.
            headlinesDisposable = backendApi.fetchLocalHeadlinesForCountryIdAndLocalSourceId(
                country = "br",
                id = sourcesId,
                contentAge = this.contentAge,
                auth = UserCredentials.instance.getUserAuthKey()
            ).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError { throwable ->
                        handleConnectionError(listener, throwable)
                    }
                    .subscribe({ headlineResponse ->
                        handleFetchSuccess(listener, headlineResponse)
                    }, { throwable ->
                        handleFetchError(listener, throwable)
                    })
        }


        companion object {
            /**
             * Method to handle the local headlines fetch error.
             */
            fun handleFetchError(listener: HeadlinesListener, throwable: Throwable) {
                listener.onFetchError()
            }

            /**
             * Method to handle the local headlines fetch success.
             */
            fun handleFetchSuccess(listener: HeadlinesListener, headlinesResponse: HeadlinesResponse) {
                listener.onFetchSuccess(headlinesResponse)
            }

            /**
             * The throwable is not passed on; the listener only learns that an error happened.
             */
            private fun handleConnectionError(listener: HeadlinesListener, throwable: Throwable) {
                listener.onConnectionError()
            }
        }
    }

    /**
     * Unlike the local fetch, this one has no doOnError step, so a failure reports only
     * onFetchError and never onConnectionError.
     */
    private class FetchMixedHeadlinesContinuation(val sourcesIds: List<String>, val contextType: String, val contentAge: Long, val listener: HeadlinesListener) {

        /**
         * Requests the mixed headlines and reports the result to [listener].
         */
        fun invokeSuspend() {
            headlinesDisposable = backendApi.fetchMixedHeadlinesForCountryIdAndSourceIdsContentType(
                country = "br",
                ids = sourcesIds,
                contentType = contextType,
                contentAge = this.contentAge,
                auth = UserCredentials.instance.getUserAuthKey()
            ).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ headlineResponse ->
                        handleFetchSuccess(listener, headlineResponse)
                    }, { throwable ->
                        handleFetchError(listener, throwable)
                    })
        }

        companion object {

            /**
             * Method to handle the mixed headlines fetch error.
             */
            fun handleFetchError(listener: HeadlinesListener, throwable: Throwable) {
                listener.onFetchError()
            }

            /**
             * Method to handle the mixed headlines fetch success.
             */
            fun handleFetchSuccess(listener: HeadlinesListener, headlinesResponse: HeadlinesResponse) {
                listener.onFetchSuccess(headlinesResponse)
            }
        }
    }
}
