/*
 * One news entry as loaded, with its texts, relative image path and layout flags.
 */
package app.news

data class AppNewsData(
  val header: String,
  val mainText: String,
  val fileName: String,
  val imageOnTop: Boolean,
  val wideImages: Boolean
)
