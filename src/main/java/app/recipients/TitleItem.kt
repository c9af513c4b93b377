/*
 * A transfer state that carries a single title string.
 */
package app.recipients

internal class TitleItem(val title: String) : TransferState()
