/*
 * Redeclares the base store Fetcher's fetch so that each key yields one RxJava Single response.
 */
package app.cache;

import javax.annotation.Nonnull;

import io.reactivex.Single;

public interface Fetcher<Response, Key> extends com.nytimes.android.external.store3.base.Fetcher<Response, Key> {
    
    @Nonnull Single<Response> fetch(@Nonnull Key key);
}
