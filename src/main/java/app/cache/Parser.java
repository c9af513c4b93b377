package app.cache;

import app.functions.ThrowingFunction;
import app.parsing.ParseException2;

// Turns a raw value into its parsed form
public interface Parser<Response, Parsed> extends ThrowingFunction<Response, Parsed> {
    /**
     * Any parse failure must surface as ParseException2, the only checked exception allowed.
     */
    @Override Parsed apply(Response response) throws ParseException2;
}
