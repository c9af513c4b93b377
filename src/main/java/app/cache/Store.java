/*
 * Key-based persister: read returns a Maybe, which can finish with no value, and write emits a
 * Boolean result.
 */
package app.cache;

import javax.annotation.Nonnull;

import com.nytimes.android.external.store3.base.BasePersister;

import io.reactivex.Maybe;
import io.reactivex.Single;

public interface Store<Response, Key> extends BasePersister {

    @Nonnull Maybe<Response> read(@Nonnull Key Key);

    @Nonnull Single<Boolean> write(@Nonnull Key Key, @Nonnull Response response);
}
