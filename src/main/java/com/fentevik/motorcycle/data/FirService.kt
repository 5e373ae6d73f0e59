/*
 * A Retrofit interface for the update service's latest-release endpoint, backed by one lazily
 * built client; Gson maps each response into LatestResult.
 */
package com.fentevik.motorcycle.data

import com.google.gson.Gson
import io.reactivex.Single
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface FirService {

    /**
     * fir.im APP自动升级
     */
    @GET("latest/{id}")
    fun latest(
        @Path("id") id: String,
        @Query("api_token") token: String,
        @Query("type") type: String
    ): Single<LatestResult>

    class LatestResult {
        var updated_at: Long = 0
        // Holds raw binary metadata; only the fsize entry is read.
        private lateinit var binary: Map<String, String>
        var versionShort: String? = null
        var build: Int = 0
        var changelog: String? = null
        var update_url: String? = null
        var install_url: String? = null

        // Parses the size string, so fsize "2048" gives 2048. A missing key gives 0, and
        // non-numeric text throws NumberFormatException.
        val binarySize: Long get() = binary["fsize"]?.toLong() ?: 0

    }

    companion object {
        /**
         * Built once, on first access, with HTTP logging set to NONE. The scalars converter is
         * registered before Gson, so plain String bodies are handled before Gson sees them.
         */
        val instance: FirService by lazy {
            Retrofit.Builder().client(
                OkHttpClient.Builder()
                    .addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE))
                    .build()
            )
                .baseUrl("https://api.bq04.com/apps/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(Gson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(FirService::class.java)
        }
    }

}
