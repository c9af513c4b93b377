/*
 * Rating texts for one source, and the handler that receives its rating events.
 */
package app.rating

interface RatingContent {
    val title: String
    val message: String
    val eventHandler: RatingEventHandler
}
