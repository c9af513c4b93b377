/*
 * Rows shown in the news list; a content item is the only kind.
 */
package app.news

sealed class ViewItem {
  data class ContentItem(
    val title: String,
    val description: String,
    val fileName: String,
    val imageOnTop: Boolean,
    val isWideImage: Boolean
  ) : ViewItem()
}
