/*
 * Callback the hosting context implements to learn the rating sheet closed.
 */
package app.rating

interface RatingSheetListener {
    fun onDismissed()
}
