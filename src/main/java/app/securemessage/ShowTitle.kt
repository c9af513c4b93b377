/*
 * State telling the view which screen title to show.
 */
package app.securemessage

class ShowTitle(val title: String): SecureMessageState()
