/*
 * Fetches a news response from a configurable URL through Retrofit and returns it as an RxJava
 * Single. The constructor builds one OkHttp client, which logs full bodies only in development,
 * and one API instance that fetchNews reuses for every call.
 */
package app.service

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import se.velvivio.api.domain.NewsItemResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Url

class NewsClient(baseUrl: String, private val appNewsEndpoint: String, development: Boolean) {

    private var clientBuilder: OkHttpClient.Builder
    private val api: NewsApi

    init {
        clientBuilder =
            OkHttpClient.Builder().addInterceptor(HttpLoggingInterceptor().apply {
                level = if (development) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
            })

        api = Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(retrofit2.converter.jackson.JacksonConverterFactory.create())
            .addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create())
            .client(clientBuilder.build())
            .build()
            .create(NewsApi::class.java)
    }

    fun fetchNews(): Single<NewsItemResponse> = api.getNews(appNewsEndpoint)

    interface NewsApi {
        @GET
        @Headers("Accept: application/json")
        fun getNews(@Url url: String): Single<NewsItemResponse>
    }
}
