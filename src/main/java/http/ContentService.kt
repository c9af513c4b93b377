/*
 * Retrofit API that fetches mobile CMS content by page id and the promotion list, each as an
 * RxJava Single.
 */
package http

import retrofit2.http.GET
import retrofit2.http.Path
import io.reactivex.Single
import se.velvivio.api.domain.CmsContent
import se.velvivio.api.domain.PromotionItem

interface ContentService {

    /**
     * pageId fills the {id} path segment.
     */
    @GET("api/content/mobile/{id}")
    fun getContent(@Path("id") pageId: String): Single<CmsContent>

    @GET("api/content/mobile/promotions")
    fun getPromotions(): Single<List<PromotionItem>>

}
