/*
 * Lists the two choice modes, Multi and Single; neither carries extra data.
 */
package se.velvivio.api.domain.responses

enum class ChoiceType {
    Multi,
    Single
}
