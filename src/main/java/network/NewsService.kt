package network

import java.util.concurrent.TimeUnit

import fa.d_2

import oc.g_2

import okhttp3.OkHttpClient

import qc.a_2
import qc.o_2
import qc.s_2
import qc.t_2

import retrofit2.Retrofit

interface NewsService {
    companion object {
        /**
         * Kept const so it can be spliced into the annotation path strings below; every endpoint
         * path starts with it.
         */
        const val apiVersion = "api/v1"

        fun create(): NewsService {
            // Non-release builds attach an extra interceptor to the client
            val client = if (!"release".equals("release", ignoreCase = true)) {
                getOKHttpClient(
                    fc.b_2(null, 1).apply {
                        a = 2
                    }
                )
            } else {
                getOKHttpClient()
            }

            // Paths below have no leading slash, so they resolve relative to the base URL rather
            // than replacing its path.
            return Retrofit.Builder()
                .baseUrl(ApiConfig.baseURL)
                .client(client)
                .addCallAdapterFactory(g_2(null, false))
                .addConverterFactory(
                    pc.a_2(
                        u8.h_2()
                    )
                )
                .build().let { it.create(NewsService::class.java) }
        }

        /**
         * A null interceptor yields a client with no interceptor; only the timeouts are set then.
         */
        private fun getOKHttpClient(interceptor: fc.b_2? = null): OkHttpClient {
            val builder = OkHttpClient.Builder()
            if (interceptor != null)
                builder.addInterceptor(interceptor)
            return builder.apply {
                // Both read and connect wait up to 120 seconds before failing, so slow headline
                // responses are not cut off early.
                readTimeout(120, TimeUnit.SECONDS)
                connectTimeout(120, TimeUnit.SECONDS)
            }.build()
        }
    }

    /**
     * The country_id argument is substituted into the path segment; the same pattern holds for the
     * other country-scoped endpoints.
     */
    @o_2("$apiVersion/{country_id}/inter-headlines")
    fun fetchInterHeadlinesForCountryIdAndInterSourceIdsAndContentType(
        @s_2("country_id") country: String,
        @t_2("sources_ids") ids: List<String>,
        @t_2("content_type") contentType: String,
        @t_2("content_age") contentAge: Long,
        @a_2 body: DataAuthRequest
    ): d_2<HeadlinesResponse>

    @o_2("$apiVersion/{country_id}/local-headlines")
    fun fetchLocalHeadlinesForCountryIdAndLocalSourceIdsAndContentType(
        @s_2("country_id") country: String,
        @t_2("sources_ids") ids: ArrayList<String>,
        @t_2("content_type") contentType: String,
        @t_2("content_age") contentAge: Long,
        @a_2 body: DataAuthRequest
    ): d_2<HeadlinesResponse>

    @o_2("$apiVersion/{country_id}/mixed-headlines")
    fun fetchMixedHeadlinesForCountryIdAndSourceIdsContentType(
        @s_2("country_id") country: String,
        @t_2("sources_ids") inter_ids: List<String>,
        @t_2("content_type") contentType: String,
        @t_2("content_age") contentAge: Long,
        @a_2 body: DataAuthRequest
    ): d_2<HeadlinesResponse>

    /**
     * Takes a single source_id and no content_type, unlike the three list-based headline calls
     * above.
     */
    @o_2("$apiVersion/{country_id}/source-headlines")
    fun fetchLocalHeadlinesForCountryIdAndLocalSourceId(
        @s_2("country_id") country: String,
        @t_2("source_id") id: String,
        @t_2("content_age") contentAge: Long,
        @a_2 body: DataAuthRequest
    ): d_2<HeadlinesResponse>

    @o_2("$apiVersion/{country_id}/sources")
    fun fetchSources(
        @s_2("country_id") country: String,
        @a_2 body: DataAuthRequest
    ): d_2<SourcesResponse>

    @o_2("$apiVersion/{country_id}/sources-non-adsense")
    fun fetchNonAdSenseSources(
        @s_2("country_id") country: String,
        @a_2 body: DataAuthRequest
    ): d_2<NonAdSenseSourcesResponse>

    /**
     * Takes a UserInitiateRequest body, while every other call sends DataAuthRequest.
     */
    @o_2("$apiVersion/{country_id}/user-initiate")
    fun userInitiate(
        @s_2("country_id") country: String,
        @a_2 body: UserInitiateRequest
    ): d_2<UserInitiateResponse>

    /**
     * The only endpoint without a country_id path segment.
     */
    @o_2("$apiVersion/user-delete")
    fun userDelete(
        @a_2 body: DataAuthRequest
    ): d_2<UserDeleteResponse>
}
