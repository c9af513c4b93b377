/*
 * Marker type: a KeyedSource of responses by key, adding no members.
 */
package app.cache;

import app.cachebase.KeyedSource;

public interface ParsedFetcher<Response, Key> extends KeyedSource<Response, Key> {}
