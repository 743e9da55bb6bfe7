/*
 * Issues the app's backend calls for user registration, user deletion, source lists and headline
 * lists, and reports each outcome to a listener passed in by the caller. Most entry points first
 * test the active network, then subscribe to a NewsService call on the io scheduler with callbacks
 * on the Android main thread, keeping the Disposable for the matching cancel method.
 * fetchHeadlines routes by entry type to the local, international, mixed or single-source path;
 * the last two run through small request classes. Registration stores the returned id and auth
 * code in encrypted form in AppPreferences, and every request except registration sends
 * UserCredentials.readUserId().
 */
package network

import android.content.Context
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.util.Base64
import app.core.AppContext
import com.valtedor.news.security.RawValues
import crypto.KeyDerivation
import crypto.UserCredentials
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.headlines.model.HeadlineEntry
import nl.sentongo.brazil_noticias_mais.R
import app.tasks.AppPreferences

/**
 * Service class to issue [NewsService] network calls.
 *
 * Process-wide singleton that keeps one Disposable per request kind. Each new call overwrites its
 * field, so a cancel method only disposes the most recent request of that kind; earlier ones keep
 * running.
 */
object NetworkService {

    /**
     * Built by NewsService.create() on first use and then shared by every request.
     */
    private val backendApi: NewsService by lazy { NewsService.create() }
    private var userDisposable: Disposable? = null
    private var userDeleteDisposable: Disposable? = null
    /**
     * Written by all four headline paths, including the nested request classes, so
     * cancelFetchHeadlines disposes whichever headline request was assigned last.
     */
    internal var headlinesDisposable: Disposable? = null
    private var sourcesDisposable: Disposable? = null
    private var sourcesNonAdSenseDisposable: Disposable? = null

    fun userDelete(userDeleteListener: UserDeleteListener) {
        // AppContext.context must be set before any request; if it is null, the !! throws before
        // the network check.
        val context = AppContext.context!!.applicationContext
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val hasConnection = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // From API 23 the active network counts as connected if it has a Wi-Fi, cellular or
            // Ethernet transport; a missing ConnectivityManager or null capabilities yield false.
            cm?.getNetworkCapabilities(cm.activeNetwork)?.run {
                hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                        hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
            } ?: false
        } else {
            // Before API 23 only Wi-Fi and mobile network types count, so an Ethernet-only device
            // reads as offline there.
            @Suppress("DEPRECATION")
            cm?.activeNetworkInfo?.run {
                @Suppress("DEPRECATION")
                type == ConnectivityManager.TYPE_WIFI ||
                        @Suppress("DEPRECATION")
                        type == ConnectivityManager.TYPE_MOBILE
            } ?: false
        }

        // Offline, no request is made and only onConnectionError is called.
        if (hasConnection) {
            val userInitiateRequest = UserInitiateRequest(
                "Android",
                AppContext.context!!.resources.getString(R.string.app_name),
                "com.example.brazil_noticias_mais",
                "br",
                RawValues.INSTANCE.readAuthCode()
            )
            // The delete request carries only the user id. On failure doOnError runs before the
            // error consumer, and both of them call onUserDeleteFailed.
            userDeleteDisposable = backendApi.userDelete(UserCredentials.readUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError { throwable: Throwable ->
                    handleUserDeleteThrowable(
                        userDeleteListener,
                        throwable
                    )
                }
                .subscribe(
                    { userDeleteResponse: UserDeleteResponse ->
                        handleUserDeleteResponse(
                            userDeleteListener,
                            userDeleteResponse
                        )
                    },
                    { throwable: Throwable ->
                        handleUserDeleteFailure(
                            userDeleteListener,
                            throwable
                        )
                    }
                )
        } else {
            // This offline callback arrives synchronously on the caller's thread, not on the main
            // thread through observeOn.
            userDeleteListener.onConnectionError()
        }
    }

    /**
     * Registers the client with the backend. Unlike the other calls it sends no user id, and on
     * success it stores the returned credentials before the listener is told.
     */
    fun userInitiate(userInitiateListener: UserInitiateListener) {
        val context = AppContext.context!!.applicationContext
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val hasConnection = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            cm?.getNetworkCapabilities(cm.activeNetwork)?.run {
                hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                        hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
            } ?: false
        } else {
            @Suppress("DEPRECATION")
            cm?.activeNetworkInfo?.run {
                @Suppress("DEPRECATION")
                type == ConnectivityManager.TYPE_WIFI ||
                        @Suppress("DEPRECATION")
                        type == ConnectivityManager.TYPE_MOBILE
            } ?: false
        }

        if (hasConnection) {
            // Identifies the client as an Android build of this app for country code br, carrying
            // the auth code from RawValues.INSTANCE.readAuthCode().
            val userInitiateRequest = UserInitiateRequest(
                "Android",
                AppContext.context!!.resources.getString(R.string.app_name),
                "com.example.brazil_noticias_mais",
                "br",
                RawValues.INSTANCE.readAuthCode()
            )
            // On failure doOnError calls handleUserInitiateFetchError first, then the consumer
            // calls handleUserInitiateError, and both report onFetchError.
            userDisposable = backendApi.userInitiate("br", userInitiateRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError { throwable: Throwable ->
                    handleUserInitiateFetchError(
                        userInitiateListener,
                        throwable
                    )
                }
                .subscribe(
                    { userInitiateResponse: UserInitiateResponse ->
                        handleUserInitiateResponse(
                            userInitiateListener,
                            userInitiateResponse
                        )
                    },
                    { throwable: Throwable ->
                        handleUserInitiateError(
                            userInitiateListener,
                            throwable
                        )
                    }
                )
        } else {
            // The offline callback happens synchronously, before this method returns.
            userInitiateListener.onConnectionError()
        }
    }

    private fun handleUserDeleteFailure(
        userDeleteListener: UserDeleteListener,
        throwable: Throwable?
    ) {
        userDeleteListener.onUserDeleteFailed()
    }

    private fun handleUserDeleteResponse(
        userDeleteListener: UserDeleteListener,
        userDeleteResponse: UserDeleteResponse
    ) {
        // Deletion counts as successful only when the server reports deleted as true; a false flag
        // is reported the same way as a failed request.
        if (userDeleteResponse.deleted)
            userDeleteListener.onUserDeleteSuccess()
        else
            userDeleteListener.onUserDeleteFailed()
    }

    private fun handleUserDeleteThrowable(
        userDeleteListener: UserDeleteListener,
        throwable: Throwable?
    ) {
        userDeleteListener.onUserDeleteFailed()
    }

    /**
     * Disposes only the latest fetchSources subscription and does nothing if no fetch was ever
     * started.
     */
    fun cancelFetchSources() {
        sourcesDisposable?.dispose()
    }

    fun cancelFetchSourcesNonAdSense() {
        sourcesNonAdSenseDisposable?.dispose()
    }

    /**
     * Delivers the whole SourcesResponse through onFetchSuccess on the main thread, or else
     * onFetchError or onConnectionError.
     */
    fun fetchSources(sourcesListener: SourcesListener) {
        val context = AppContext.context!!.applicationContext
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val hasConnection = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            cm?.getNetworkCapabilities(cm.activeNetwork)?.run {
                hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                        hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
            } ?: false
        } else {
            @Suppress("DEPRECATION")
            cm?.activeNetworkInfo?.run {
                @Suppress("DEPRECATION")
                type == ConnectivityManager.TYPE_WIFI ||
                        @Suppress("DEPRECATION")
                        type == ConnectivityManager.TYPE_MOBILE
            } ?: false
        }

        if (hasConnection) {
            // Sources are requested for country br and the current user id; any failure becomes
            // onFetchError.
            sourcesDisposable = backendApi.fetchSources("br", UserCredentials.readUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError { throwable: Throwable ->
                    handleSourcesFetchError(
                        sourcesListener,
                        throwable
                    )
                }
                .subscribe(
                    { sourcesResponse: SourcesResponse ->
                        handleSourcesFetchResponse(
                            sourcesListener,
                            sourcesResponse
                        )
                    },
                    { throwable: Throwable ->
                        handleSourcesFetchFailure(
                            sourcesListener,
                            throwable
                        )
                    }
                )
        } else {
            sourcesListener.onConnectionError()
        }
    }

    /**
     * Runs from doOnError, before the consumer's handleSourcesFetchFailure, so a failed fetch
     * calls onFetchError twice.
     */
    private fun handleSourcesFetchError(
        sourcesListener: SourcesListener,
        throwable: Throwable
    ) {
        sourcesListener.onFetchError()
    }

    /**
     * Unlike fetchSources, this makes no connectivity check, and every error goes to a no-op, so
     * on failure the listener receives no callback.
     */
    fun fetchSourcesNonAdSense(sourcesNonAdSenseListener: SourcesNonAdSenseListener) {
        sourcesNonAdSenseDisposable = backendApi.fetchNonAdSenseSources("br", UserCredentials.readUserId())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { throwable: Throwable -> ignoreSourcesNonAdSenseError(throwable) }
            .subscribe(
                { sourcesResponse: NonAdSenseSourcesResponse ->
                    handleSourcesNonAdSenseResponse(
                        sourcesNonAdSenseListener,
                        sourcesResponse
                    )
                },
                { throwable: Throwable ->
                    ignoreSourcesNonAdSenseError(throwable)
                }
            )
    }

    /**
     * Passes the response on unchanged; its contents are handled by the listener.
     */
    private fun handleSourcesFetchResponse(
        sourcesListener: SourcesListener,
        sourcesResponse: SourcesResponse
    ) {
        sourcesListener.onFetchSuccess(sourcesResponse)
    }

    private fun handleSourcesNonAdSenseResponse(
        sourcesNonAdSenseListener: SourcesNonAdSenseListener,
        sourcesResponse: NonAdSenseSourcesResponse
    ) {
        sourcesNonAdSenseListener.onFetchSuccess(sourcesResponse)
    }

    private fun ignoreSourcesNonAdSenseError(throwable: Throwable) {

    }

    private fun handleSourcesFetchFailure(
        sourcesListener: SourcesListener,
        throwable: Throwable
    ) {
        sourcesListener.onFetchError()
    }

    /**
     * International headlines: posts the source ids with the content type and the maximum content
     * age.
     */
    private fun fetchInterHeadlines(
        contextType: String,
        contentAge: Long,
        internationalSourcesIds: List<String>,
        networkServiceHeadlinesListener: HeadlinesListener
    ) {
        val context: Context = AppContext.context!!.applicationContext
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val hasConnection = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            cm?.getNetworkCapabilities(cm.activeNetwork)?.run {
                hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                        hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
            } ?: false
        } else {
            @Suppress("DEPRECATION")
            cm?.activeNetworkInfo?.run {
                @Suppress("DEPRECATION")
                type == ConnectivityManager.TYPE_WIFI ||
                        @Suppress("DEPRECATION")
                        type == ConnectivityManager.TYPE_MOBILE
            } ?: false
        }

        if (hasConnection) {
            // The coroutine only assigns the disposable and subscribes. With an empty context,
            // launch runs on Dispatchers.Default, and the network work itself still happens on the
            // io scheduler.
            CoroutineScope(EmptyCoroutineContext).launch {
                // A copy of the id list is sent, so later changes to the caller's list don't reach
                // the request. On failure doOnError reports onConnectionError before the consumer
                // reports onFetchError, so the listener sees both.
                headlinesDisposable = backendApi.fetchInterHeadlinesForCountryIdAndInterSourceIdsAndContentType(
                    "br",
                    ArrayList(internationalSourcesIds),
                    contextType,
                    contentAge,
                    UserCredentials.readUserId()
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError { networkServiceHeadlinesListener.onConnectionError() }
                    .subscribe(
                        { networkServiceHeadlinesListener.onFetchSuccess(it) },
                        { networkServiceHeadlinesListener.onFetchError() }
                    )
            }
        } else {
            // The offline check happens on the caller's thread, so this callback arrives
            // synchronously, unlike the request callbacks on the main thread.
            networkServiceHeadlinesListener.onConnectionError()
        }
    }

    /**
     * Follows fetchInterHeadlines for local source ids but calls the local-headlines endpoint.
     */
    private fun fetchLocalHeadlines(
        contextType: String,
        contentAge: Long,
        localSourcesIds: List<String>,
        networkServiceHeadlinesListener: HeadlinesListener
    ) {
        val context: Context = AppContext.context!!.applicationContext
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val hasConnection = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            cm?.getNetworkCapabilities(cm.activeNetwork)?.run {
                hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                        hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
            } ?: false
        } else {
            @Suppress("DEPRECATION")
            cm?.activeNetworkInfo?.run {
                @Suppress("DEPRECATION")
                type == ConnectivityManager.TYPE_WIFI ||
                        @Suppress("DEPRECATION")
                        type == ConnectivityManager.TYPE_MOBILE
            } ?: false
        }

        if (hasConnection) {
            CoroutineScope(EmptyCoroutineContext).launch {
                // This request has no doOnError, so a failure produces only onFetchError; each
                // success is cast to HeadlinesResponse before it is passed on.
                headlinesDisposable = backendApi.fetchLocalHeadlinesForCountryIdAndLocalSourceIdsAndContentType(
                    "br",
                    ArrayList(localSourcesIds),
                    contextType,
                    contentAge,
                    UserCredentials.readUserId()
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { networkServiceHeadlinesListener.onFetchSuccess(it as HeadlinesResponse) },
                        { networkServiceHeadlinesListener.onFetchError() }
                    )
            }
        } else {
            networkServiceHeadlinesListener.onConnectionError()
        }
    }

    /**
     * Single-source path: the id given as location is handed to FetchLocalHeadlinesContinuation
     * inside a coroutine.
     */
    private fun fetchLocalNewsHeadlines(
        location: String,
        headlinesListener: HeadlinesListener,
        maxContentAgeMillis: Long
    ) {
        val context: Context = AppContext.context!!.applicationContext
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val hasConnection = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            cm?.getNetworkCapabilities(cm.activeNetwork)?.run {
                hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                        hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
            } ?: false
        } else {
            @Suppress("DEPRECATION")
            cm?.activeNetworkInfo?.run {
                @Suppress("DEPRECATION")
                type == ConnectivityManager.TYPE_WIFI ||
                        @Suppress("DEPRECATION")
                        type == ConnectivityManager.TYPE_MOBILE
            } ?: false
        }

        if (hasConnection) {
            CoroutineScope(EmptyCoroutineContext).launch {
                // Runs inside the coroutine, yet the listener callbacks still arrive on the main
                // thread through the request's observeOn.
                fetchLocalNewsHeadlinesInBackground(location, maxContentAgeMillis, headlinesListener)
            }
        } else {
            headlinesListener.onConnectionError()
        }
    }

    private fun fetchMixedHeadlines(
        location: String,
        maxContentAgeMillis: Long,
        resources: List<String>,
        headlinesListener: HeadlinesListener
    ) {
        val context: Context = AppContext.context!!.applicationContext
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val hasConnection = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            cm?.getNetworkCapabilities(cm.activeNetwork)?.run {
                hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                        hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
            } ?: false
        } else {
            @Suppress("DEPRECATION")
            cm?.activeNetworkInfo?.run {
                @Suppress("DEPRECATION")
                type == ConnectivityManager.TYPE_WIFI ||
                        @Suppress("DEPRECATION")
                        type == ConnectivityManager.TYPE_MOBILE
            } ?: false
        }

        if (hasConnection) {
            CoroutineScope(EmptyCoroutineContext).launch {
                // The resources list becomes the source ids, and location is passed on in the
                // content-type slot of the mixed request.
                fetchMixedHeadlinesInBackground(resources, location, maxContentAgeMillis, headlinesListener)
            }
        } else {
            headlinesListener.onConnectionError()
        }
    }

    fun fetchHeadlines(
        headlineDirectoryEntry: HeadlineEntry,
        resources: List<String>?,
        headlinesListener: HeadlinesListener
    ) {
        // Type 5 returns before the content age is read, and types outside 1 to 5 match no branch;
        // neither case calls the listener.
        if (headlineDirectoryEntry.type == 5)
            return
        // The content age comes from AppPreferences and applies to every headline type.
        val maxContentAgeMillis = AppPreferences.getContentAge()
        // 1: local, 2: international, 3: mixed, 4: single local news id
        when (headlineDirectoryEntry.type) {
            1 -> {
                // A null or empty resources list skips the request with no listener call at all,
                // unlike the offline case.
                if (!resources.isNullOrEmpty()) {
                    fetchLocalHeadlines(
                        headlineDirectoryEntry.contextType,
                        maxContentAgeMillis,
                        resources,
                        headlinesListener
                    )
                }
            }

            2 -> {
                if (!resources.isNullOrEmpty()) {
                    fetchInterHeadlines(
                        headlineDirectoryEntry.contextType,
                        maxContentAgeMillis,
                        resources,
                        headlinesListener
                    )
                }
            }

            3 -> {
                if (!resources.isNullOrEmpty()) {
                    // The entry's contextType goes into the location slot, which
                    // fetchMixedHeadlines forwards as the content type.
                    fetchMixedHeadlines(
                        headlineDirectoryEntry.contextType,
                        maxContentAgeMillis,
                        resources,
                        headlinesListener
                    )
                }
            }

            4 -> {
                // Type 4 ignores resources and uses the entry's localNewsId instead; a null or
                // empty id sends nothing.
                if (!headlineDirectoryEntry.localNewsId.isNullOrEmpty()) {
                    headlineDirectoryEntry.localNewsId?.let {
                        fetchLocalNewsHeadlines(
                            it,
                            headlinesListener,
                            maxContentAgeMillis
                        )
                    }
                }
            }
        }
    }

    /**
     * Disposes whichever headline subscription was stored last, whatever its type.
     */
    fun cancelFetchHeadlines() {
        headlinesDisposable?.dispose()
    }

    /**
     * Called from doOnError; the error consumer then calls handleUserInitiateError, so one failed
     * registration produces two onFetchError calls.
     */
    private fun handleUserInitiateFetchError(
        userInitiateListener: UserInitiateListener,
        throwable: Throwable?
    ) {
        userInitiateListener.onFetchError()
    }

    private fun handleUserInitiateError(
        userInitiateListener: UserInitiateListener,
        throwable: Throwable?
    ) {
        userInitiateListener.onFetchError()
    }

    private fun handleUserInitiateResponse(
        userInitiateListener: UserInitiateListener,
        userInitiateResponse: UserInitiateResponse
    ) {
        // The id is stored before the auth code, and onUserSuccess is called only after both
        // writes; an exception in either write stops before it.
        encryptUserId(userInitiateResponse.userId)
        encryptUserAuthCode(userInitiateResponse.userAuthCode)
        userInitiateListener.onUserSuccess()
    }

    // Stores salt, IV and ciphertext of the auth code in one commit
    private fun encryptUserAuthCode(userAuthCode: String?) {
        // Each value keeps the salt and IV from its own derive call beside the ciphertext.
        val key = RawValues.INSTANCE.readPassword()
        // derive returns a map whose "salt", "iv" and "encrypted" entries are read below. The text
        // is turned into bytes with the charset in Charsets.UTF_8, so reading it back must use the same
        // charset.
        val encrypted = KeyDerivation.derive(userAuthCode!!.toByteArray(Charsets.UTF_8), key.toCharArray())
        // NO_WRAP keeps each Base64 value on one line with no trailing newline.
        val saltEnc = Base64.encodeToString(encrypted["salt"], Base64.NO_WRAP)
        val ivEnc = Base64.encodeToString(encrypted["iv"], Base64.NO_WRAP)
        val userMethaEnc = Base64.encodeToString(encrypted["encrypted"], Base64.NO_WRAP)
        val editor: SharedPreferences.Editor = AppPreferences.preferences.edit()
        editor.putString("user_auth_code_s", saltEnc)
        editor.putString("user_auth_code_i", ivEnc)
        editor.putString("user_auth_code_v", userMethaEnc)
        // commit writes synchronously, so the values are saved before onUserSuccess runs.
        editor.commit()
    }

    // Stores salt, IV and ciphertext of the user id in one commit
    private fun encryptUserId(userId: String?) {
        val key = RawValues.INSTANCE.readPassword()
        // A null userId throws on !! before anything is written, so any existing user_id_* values
        // stay in place.
        val encrypted = KeyDerivation.derive(userId!!.toByteArray(Charsets.UTF_8), key.toCharArray())
        val saltEnc = Base64.encodeToString(encrypted["salt"], Base64.NO_WRAP)
        val ivEnc = Base64.encodeToString(encrypted["iv"], Base64.NO_WRAP)
        val userMethaEnc = Base64.encodeToString(encrypted["encrypted"], Base64.NO_WRAP)
        val editor: SharedPreferences.Editor = AppPreferences.preferences.edit()
        editor.putString("user_id_s", saltEnc)
        editor.putString("user_id_i", ivEnc)
        editor.putString("user_id_v", userMethaEnc)
        // The three keys share one editor, so they are committed together.
        editor.commit()
    }

    /**
     * Returns right away, because invokeSuspend only builds and subscribes the request.
     */
    private fun fetchLocalNewsHeadlinesInBackground(sourcesId: String, contentAge: Long, networkServiceHeadlinesListener: HeadlinesListener) {
        FetchLocalHeadlinesContinuation(sourcesId, contentAge, networkServiceHeadlinesListener).invokeSuspend()
    }

    private fun fetchMixedHeadlinesInBackground(sourcesIds: List<String>, contextType: String, contentAge: Long, networkServiceHeadlinesListener: HeadlinesListener) {
        FetchMixedHeadlinesContinuation(sourcesIds, contextType, contentAge, networkServiceHeadlinesListener).invokeSuspend()
    }

    /**
     * A plain class with no suspension point. It holds the arguments of one single-source request,
     * and invokeSuspend subscribes at once and writes the shared headlinesDisposable.
     */
    private class FetchLocalHeadlinesContinuation(val sourcesId: String, val contentAge: Long, val listener: HeadlinesListener) {

        /**
         * Requests the local headlines and reports the result to [listener].
         */
        fun invokeSuspend() {
            // A failure goes first to onConnectionError through doOnError and then to onFetchError
            // through the consumer.
            headlinesDisposable = backendApi.fetchLocalHeadlinesForCountryIdAndLocalSourceId(
                country = "br",
                id = sourcesId,
                contentAge = this.contentAge,
                body = UserCredentials.readUserId()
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


        /**
         * The handlers take the listener as an argument, so the companion keeps no per-request
         * state.
         */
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

            private fun handleConnectionError(listener: HeadlinesListener, throwable: Throwable) {
                listener.onConnectionError()
            }
        }
    }

    /**
     * Holds the arguments of one mixed request; sourcesIds go out as inter_ids, and with no
     * doOnError a failure yields only onFetchError.
     */
    private class FetchMixedHeadlinesContinuation(val sourcesIds: List<String>, val contextType: String, val contentAge: Long, val listener: HeadlinesListener) {

        /**
         * Requests the mixed headlines and reports the result to [listener].
         */
        fun invokeSuspend() {
            // The country is fixed to br; contentAge is the value fetchHeadlines read from
            // AppPreferences.
            headlinesDisposable = backendApi.fetchMixedHeadlinesForCountryIdAndSourceIdsContentType(
                country = "br",
                inter_ids = sourcesIds,
                contentType = contextType,
                contentAge = this.contentAge,
                body = UserCredentials.readUserId()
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
