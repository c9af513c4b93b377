package app.cache;

import javax.annotation.Nonnull;

import io.reactivex.Maybe;
import io.reactivex.Single;

/**
 * Keyed read and write of responses; key and response are declared non-null.
 */
public interface Store<Response, Key> extends Account2 {

    @Nonnull Maybe<Response> read(@Nonnull Key Key);

    @Nonnull Single<Boolean> write(@Nonnull Key Key, @Nonnull Response response);
}
