/*
 * Navigation events emitted by the news screen; the only one signals that no news is available.
 */
package app.news

sealed class AppNews {
    object NoNewsRoute : AppNews()
}
