/*
 * A detail state with no content, the counterpart of the text state.
 */
package app.recipients

class EmptyDetailState : DetailState()
