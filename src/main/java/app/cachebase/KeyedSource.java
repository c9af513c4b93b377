package app.cachebase;

/**
 * Source of responses by key that ParsedFetcher extends; declares no members of its own.
 */
public interface KeyedSource<Response, Key> {
}
