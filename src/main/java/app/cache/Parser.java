package app.cache;

import app.functions.ThrowingFunction;
import com.nytimes.android.external.store3.util.ParserException;

// Turns a raw value into its parsed form
public interface Parser<Response, Parsed> extends ThrowingFunction<Response, Parsed> {
    /**
     * Any parse failure must surface as ParserException, the only checked exception allowed.
     */
    @Override Parsed apply(Response response) throws ParserException;
}
