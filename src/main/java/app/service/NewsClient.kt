package app.service

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import rb.Retrofit
import se.velvivio.api.domain.NewsItemResponse
import t7.Single
import ub.GET
import ub.Headers
import ub.Url

class NewsClient(baseUrl: String, private val appNewsEndpoint: String, development: Boolean) {

    private var clientBuilder: OkHttpClient.Builder
    private val api: NewsApi

    init {
        clientBuilder =
            OkHttpClient.Builder().addInterceptor(HttpLoggingInterceptor().apply {
                // Full request and response bodies are logged only in development. Otherwise
                // logging is off.
                level = if (development) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
            })

        api = Retrofit.Builder()
            .baseUrl(baseUrl)
            .b(tb.a_2.f())
            .a(sb.h_2.d())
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
