/*
 * Fetches CMS content and promotion lists through a Retrofit ContentService and caches the
 * responses in lazily created Store instances. The constructor builds the HTTP client, which logs
 * bodies only in development, and the service. getPromotions reads through the promotions store
 * with an empty barcode, so all callers share one cached entry.
 */
package app.service

import http.ContentService
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import se.velvivio.api.domain.CmsContent
import se.velvivio.api.domain.PromotionItem
import io.reactivex.Single
import com.nytimes.android.external.store3.base.impl.BarCode
import com.nytimes.android.external.store3.base.impl.Store
import com.nytimes.android.external.store3.base.impl.StoreBuilder

class PromotionsRepository(endpoint: String, development: Boolean) {

    private var clientBuilder: OkHttpClient.Builder
    private val cmsService: ContentService

    /**
     * The store is opened lazily on first access, and by then init has already assigned
     * cmsService.
     */
    private val contentStore: Lazy<Store<CmsContent, BarCode>> = lazy { StoreBuilder.barcode<CmsContent>().fetcher { barCode: BarCode -> cmsService.getContent(barCode.key) }.open() }
    /**
     * The fetcher ignores the barcode, so every key fetches the same promotions list.
     */
    private val promotionsStore: Lazy<Store<List<PromotionItem>, BarCode>> = lazy { StoreBuilder.barcode<List<PromotionItem>>().fetcher { cmsService.getPromotions() }.open() }

    init {
        clientBuilder =
            okhttp3.OkHttpClient.Builder().addInterceptor(HttpLoggingInterceptor().apply {
                level = if (development) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
            })

        cmsService = Retrofit.Builder()
            .baseUrl(endpoint)
            .addConverterFactory(retrofit2.converter.jackson.JacksonConverterFactory.create())
            .addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create())
            .client(clientBuilder.build())
            .build()
            .create(ContentService::class.java)
    }

    private fun getPromotionsStore(): Store<List<PromotionItem>, BarCode> {
        return promotionsStore.value
    }

    fun getPromotions(): Single<List<PromotionItem>> {
        return getPromotionsStore().get(BarCode.empty())
    }

}
