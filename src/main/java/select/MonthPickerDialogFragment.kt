/*
 * Builds a month picker from the arguments newInstance packs into a Bundle, and hands the
 * confirmed date straight to the target fragment's onActivityResult. Months are 1-based in the
 * arguments and in the result, but 0-based inside DatePickerDialog, so each side converts.
 * Optional Calendars bound the selectable range. When the day is not wanted, the platform picker's
 * day spinner is looked up by its framework id and hidden.
 */
package select

import android.app.Activity
import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import java.util.Calendar

/**
 * A picker of a month (1-based) between [minDate] and [maxDate], with the day hidden unless asked for. The
 * choice goes back to the target fragment's onActivityResult as RESULT_OK with the extras "year", "monthOfYear"
 * and "dayOfMonth".
 */
class MonthPickerDialogFragment : DialogFragment() {

    /**
     * requireArguments throws when the fragment was created without arguments, so instances must
     * come from newInstance.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        // Bundle.getInt gives 0 for a missing key, and 0 is no day of a month, so a missing or
        // zero day becomes 1 before it reaches the picker.
        val day = args.getInt(DAY).coerceAtLeast(1)
        // DatePicker reports a 0-based month, so a pick in March arrives as 2 and is sent as
        // monthOfYear 3. The stored 1-based month is lowered by one on the way in for the same
        // reason.
        return DatePickerDialog(requireContext(), { _, year, month, dayOfMonth ->
            val data = Intent().putExtra("year", year).putExtra("monthOfYear", month + 1).putExtra("dayOfMonth", dayOfMonth)
            // Only a confirmed date reaches this listener, and it is always reported as RESULT_OK;
            // with no target fragment set, the result goes nowhere.
            targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, data)
        }, args.getInt(YEAR), args.getInt(MONTH) - 1, day).apply {
            // A missing title reads as null here.
            setTitle(args.getString(TITLE))
            (args.getSerializable(MIN_DATE) as Calendar?)?.let { datePicker.minDate = it.timeInMillis }
            (args.getSerializable(MAX_DATE) as Calendar?)?.let { datePicker.maxDate = it.timeInMillis }
            // getIdentifier resolves the framework's own "day" view id. When the picker's layout
            // has no such view, findViewById gives null and the day stays visible.
            if (!args.getBoolean(SHOW_DAY)) {
                datePicker.findViewById<View>(resources.getIdentifier("day", "id", "android"))?.visibility = View.GONE
            }
        }
    }

    /**
     * Argument keys shared by newInstance and onCreateDialog; a key changed on one side only makes
     * the other read defaults.
     */
    companion object {
        private const val YEAR = "year"
        private const val MONTH = "month"
        private const val DAY = "day"
        private const val MIN_DATE = "minDate"
        private const val MAX_DATE = "maxDate"
        private const val TITLE = "title"
        private const val SHOW_DAY = "showDay"

        /**
         * month is 1-based; a null minDate or maxDate leaves that end of the range open, since
         * onCreateDialog skips null Calendars.
         */
        @JvmStatic
        fun newInstance(requestId: Int, year: Int, month: Int, day: Int, minDate: Calendar?, maxDate: Calendar?, title: String?, showDay: Boolean) =
            MonthPickerDialogFragment().apply {
                arguments = bundleOf("requestId" to requestId, YEAR to year, MONTH to month, DAY to day,
                    MIN_DATE to minDate, MAX_DATE to maxDate, TITLE to title, SHOW_DAY to showDay)
            }
    }
}
