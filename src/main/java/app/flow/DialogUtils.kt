/*
 * Builds and shows the app's dialogs: a date picker with a colored custom title, a two-button
 * alert, a list of labels mapped to values, and a date fragment. Each picker turns the user's
 * choice into a callback value. Dates become zero-padded year-month-day strings through
 * formatAndSendDate, and list taps are mapped back to a map value through onItemPicked. The
 * Context extension at the end forwards to the list dialog.
 */
package app.flow

import android.app.Activity
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import app.extensions.ColorResolver
import app.extensions.isValid
import app.select.DateDialogFragment
import androidx.appcompat.view.ContextThemeWrapper
import org.joda.time.LocalDate
import se.velvivio.R
import se.velvivio.ui.util.ICABankTextView
import se.velvivio.ui.util.UiHelper
import java.util.Calendar

object DialogUtils {

    /**
     * selectedDate seeds the picker, while minDate and maxDate bound it only when non-null.
     * headline and text each add a white line to the title, but only when non-null and accepted by
     * isValid.
     */
    fun showDatePickerDialog(context: Context,
                             selectedDate: LocalDate,
                             minDate: LocalDate?,
                             maxDate: LocalDate?,
                             headline: String? = null,
                             text: String? = null,
                             onDateSelected: (String) -> Unit) {

        // Vertical title panel, tinted through ColorResolver from colorAccent with red also
        // passed, and padded grid_3x left and right and grid_2x top and bottom.
        val titleView: LinearLayout =
                LinearLayout(context).apply {
                    orientation = LinearLayout.VERTICAL
                    layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT)
                    setBackgroundColor(ColorResolver.resolveColorAttr(context, R.attr.colorAccent, R.color.red))
                    setPadding(ColorResolver.dimenToPixels(context, R.dimen.grid_3x),
                            ColorResolver.dimenToPixels(context, R.dimen.grid_2x),
                            ColorResolver.dimenToPixels(context, R.dimen.grid_3x),
                            ColorResolver.dimenToPixels(context, R.dimen.grid_2x))
                }

        if (headline != null && isValid(headline)) {
            val titleHeader = ICABankTextView(ContextThemeWrapper(context, R.style.ICA_TextView_Headline)).apply {
                layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.white))
                this.text = headline
            }
            titleView.addView(titleHeader)
        }

        if (text != null && isValid(text)) {
            val titleSubHeader = ICABankTextView(ContextThemeWrapper(context, R.style.ICA_TextView)).apply {
                // The grid_1x top margin spaces the subheader below the headline when both are
                // shown.
                layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply { topMargin = ColorResolver.dimenToPixels(context, R.dimen.grid_1x) }
                setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.white))
                this.text = text
            }
            titleView.addView(titleSubHeader)
        }

        // Calendar splits the LocalDate into the picker's fields; Calendar.MONTH is zero-based, so
        // March gives 2, which is what DatePickerDialog expects.
        val c: Calendar = Calendar.getInstance()
        c.time = selectedDate.toDate()
        val year = c.get(Calendar.YEAR)
        val month = c.get(Calendar.MONTH)
        val day = c.get(Calendar.DAY_OF_MONTH)

        // The date set listener ignores the picker view and forwards the three picked numbers to
        // formatAndSendDate.
        val datePickerDialog = DatePickerDialog(context, R.style.DefaultDialogTheme_DatePicker, { _, pickedYear, pickedMonth, pickedDay -> formatAndSendDate(onDateSelected, pickedYear, pickedMonth, pickedDay) }, year, month, day)
        val datePicker = datePickerDialog.datePicker

        // Bounds are set as epoch milliseconds taken from Date.time of each LocalDate.
        if (minDate != null) {
            datePicker.minDate = minDate.toDate().time
        }

        if (maxDate != null) {
            datePicker.maxDate = maxDate.toDate().time
        }

        datePickerDialog.setCustomTitle(titleView)
        datePickerDialog.show()
    }

    /**
     * Builds the string passed to onDateSelected; it runs only when the user confirms a date.
     */
    private fun formatAndSendDate(onDateSelected: (String) -> Unit,
                                  pickedYear: Int,
                                  pickedMonth: Int,
                                  pickedDay: Int) {
        // Picker months are zero-based, so adding one and padding makes pickedMonth 0 with
        // pickedDay 5 give month "01" and day "05".
        val monthOfYear: Int = pickedMonth + 1 // Adjust 1-relative to month
        val dateString = "$pickedYear-${if (monthOfYear < 10) "0" else ""}$monthOfYear-${if (pickedDay < 10) "0" else ""}${pickedDay}"
        onDateSelected(dateString)
    }

    @JvmStatic
    fun showAlertDialog(activity: Activity,
                        message: String,
                        cancelable: Boolean = false,
                        positiveText: String? = "JA",
                        positiveListener: DialogInterface.OnClickListener? = null,
                        negativeText: String? = "NEJ",
                        negativeListener: DialogInterface.OnClickListener? = null) {
        AlertDialog.Builder(activity).apply {
            setMessage(message)
            setCancelable(cancelable)
            // A null label omits that button; a null listener keeps the button, which then only
            // dismisses the dialog.
            if (negativeText != null) {
                setNegativeButton(negativeText, negativeListener)
            }
            if (positiveText != null) {
                setPositiveButton(positiveText, positiveListener)
            }
        }.create().show()
    }

    @JvmStatic
    fun showItemsDialog(context: Context, title: CharSequence? = null, items: Map<String, Any?>? = null, result: (selectedValue: Any?) -> Unit) {

        val dialogBuilder = AlertDialog.Builder(context)

        title?.let { dialogBuilder.setTitle(title) }

        val stringItems = mutableListOf<String>()
        items?.let {
            for (entry: Map.Entry<String, Any?> in items.entries) {
                stringItems.add(entry.key)
            }
        }
        val itemLabels: Array<String> = stringItems.toTypedArray()

        // The label list is captured so the tapped index can be turned back into its key.
        dialogBuilder.setItems(itemLabels) { di, i -> onItemPicked(result, items, stringItems, di, i) }

        val alertDialog = dialogBuilder.create()
        // dividerHeight is in pixels and is set after create(), when the list view of the built
        // dialog is reachable.
        alertDialog.listView.dividerHeight = 20
        alertDialog.show()
    }

    /**
     * Dismisses first, then reports the value for the tapped key; a null map and a key mapped to
     * null both yield null.
     */
    private fun onItemPicked(result: (selectedValue: Any?) -> Unit,
                             items: Map<String, Any?>?,
                             stringItems: List<String>,
                             di: DialogInterface,
                             i: Int) {

        di.dismiss()
        result.invoke(items?.get(stringItems[i]))
    }

    /**
     * Shows the date fragment starting at today and bounded by the optional endDate, then hides
     * the keyboard. No callback is taken here; any result comes from the fragment itself.
     */
    fun showDatePickerFragment(activity: AppCompatActivity,
                               titleResource: Int,
                               buttonResource: Int,
                               messageResource: Int,
                               endDate: Calendar?) {
        DateDialogFragment
                .newInstance(0,
                        titleResource,
                        buttonResource,
                        messageResource,
                        UiHelper.getToday(),
                        endDate)
                .show(activity.supportFragmentManager, "fragment_date_dialog")
        UiHelper.hideKeyboard(activity)
    }
}

/**
 * Extension form for Kotlin callers; a star-projected map is passed on as Map<String, Any?>
 * because Map is covariant in its values.
 */
fun Context.showItemsDialog(title: CharSequence? = null, items: Map<String, *>? = null, result: (selectedValue: Any?) -> Unit) =
    DialogUtils.showItemsDialog(this, title, items, result)
