/*
 * Row data for one device: its selected flag and its tap callback.
 */
package app.telmeno

data class PersonalTelmeNoItem(
    val id: String,
    val title: String,
    val isSelected: Boolean,
    val listSelectionCallback: () -> Unit
)
