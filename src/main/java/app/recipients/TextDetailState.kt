/*
 * A detail state carrying a single piece of text to show.
 */
package app.recipients

class TextDetailState(val text: String) : DetailState()
