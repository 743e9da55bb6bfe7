/*
 * Declares the HTTP API for headline, source and user endpoints, along with a factory that builds
 * a working client for it. create() configures an OkHttpClient, wraps it in Retrofit with RxJava2
 * and Gson support, and returns a generated implementation of this interface. Every endpoint is a
 * POST under the api/v1 prefix, and every one except userInitiate sends a DataAuthRequest body.
 * Each call returns an Observable whose request runs when it is subscribed to.
 */
package network

import java.util.concurrent.TimeUnit

import com.google.gson.Gson

import io.reactivex.Observable

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface NewsService {
    companion object {
        const val apiVersion = "api/v1"

        /**
         * Each call builds a new OkHttpClient and a new Retrofit instance, so callers wanting
         * shared connections should keep the returned service.
         */
        fun create(): NewsService {
            // Non-release builds attach an extra interceptor to the client
            val client = if (!"release".equals("release", ignoreCase = true)) {
                getOKHttpClient(
                    HttpLoggingInterceptor().apply {
                        // HEADERS logs request and response lines with their headers, but not
                        // their bodies.
                        level = HttpLoggingInterceptor.Level.HEADERS
                    }
                )
            } else {
                // This client has only the timeouts and no interceptor.
                getOKHttpClient()
            }

            // The Gson converter serializes the request bodies and parses the response types. The
            // RxJava2 adapter lets the methods return Observable.
            return Retrofit.Builder()
                .baseUrl(ApiConfig.INSTANCE.baseURL)
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(
                    GsonConverterFactory.create(
                        Gson()
                    )
                )
                .build().let { it.create(NewsService::class.java) }
        }

        /**
         * When the interceptor is left null, the client gets only the timeouts.
         */
        private fun getOKHttpClient(interceptor: HttpLoggingInterceptor? = null): OkHttpClient {
            val builder = OkHttpClient.Builder()
            if (interceptor != null)
                builder.addInterceptor(interceptor)
            return builder.apply {
                // Reads and connects may each wait up to two minutes before failing with a
                // timeout.
                readTimeout(120, TimeUnit.SECONDS)
                connectTimeout(120, TimeUnit.SECONDS)
            }.build()
        }
    }

    /**
     * Retrofit writes a list query as one repeated parameter per element, for example
     * sources_ids=a&sources_ids=b, and an empty list adds no sources_ids parameter.
     */
    @POST("$apiVersion/{country_id}/inter-headlines")
    fun fetchInterHeadlinesForCountryIdAndInterSourceIdsAndContentType(
        @Path("country_id") country: String,
        @Query("sources_ids") ids: List<String>,
        @Query("content_type") contentType: String,
        @Query("content_age") contentAge: Long,
        @Body body: DataAuthRequest
    ): Observable<HeadlinesResponse>

    @POST("$apiVersion/{country_id}/local-headlines")
    fun fetchLocalHeadlinesForCountryIdAndLocalSourceIdsAndContentType(
        @Path("country_id") country: String,
        @Query("sources_ids") ids: ArrayList<String>,
        @Query("content_type") contentType: String,
        @Query("content_age") contentAge: Long,
        @Body body: DataAuthRequest
    ): Observable<HeadlinesResponse>

    @POST("$apiVersion/{country_id}/mixed-headlines")
    fun fetchMixedHeadlinesForCountryIdAndSourceIdsContentType(
        @Path("country_id") country: String,
        @Query("sources_ids") inter_ids: List<String>,
        @Query("content_type") contentType: String,
        @Query("content_age") contentAge: Long,
        @Body body: DataAuthRequest
    ): Observable<HeadlinesResponse>

    /**
     * This endpoint takes a single source_id and, unlike the list endpoints, sends no
     * content_type.
     */
    @POST("$apiVersion/{country_id}/source-headlines")
    fun fetchLocalHeadlinesForCountryIdAndLocalSourceId(
        @Path("country_id") country: String,
        @Query("source_id") id: String,
        @Query("content_age") contentAge: Long,
        @Body body: DataAuthRequest
    ): Observable<HeadlinesResponse>

    @POST("$apiVersion/{country_id}/sources")
    fun fetchSources(
        @Path("country_id") country: String,
        @Body body: DataAuthRequest
    ): Observable<SourcesResponse>

    @POST("$apiVersion/{country_id}/sources-non-adsense")
    fun fetchNonAdSenseSources(
        @Path("country_id") country: String,
        @Body body: DataAuthRequest
    ): Observable<NonAdSenseSourcesResponse>

    /**
     * This is the only endpoint whose body is a UserInitiateRequest rather than a DataAuthRequest.
     */
    @POST("$apiVersion/{country_id}/user-initiate")
    fun userInitiate(
        @Path("country_id") country: String,
        @Body body: UserInitiateRequest
    ): Observable<UserInitiateResponse>

    /**
     * This is the only endpoint whose path has no country segment.
     */
    @POST("$apiVersion/user-delete")
    fun userDelete(
        @Body body: DataAuthRequest
    ): Observable<UserDeleteResponse>
}
