/*
 * One labelled value row with an optional icon and click actions.
 */
package accountdetail

data class DetailRow(val header: String, val value: String, val icon: Int? = null, val clickCallback: (() -> Unit)? = null, val longClickCallback: (() -> Unit)? = null)
