/*
 * Shows a date picker whose start date, bounds and picker id travel in the arguments set by
 * newInstance, so they survive the fragment being recreated. onCreateDialog reads them back and
 * applies any bounds. onDateSet then picks the first of the target fragment or the activity that
 * implements one of three listener interfaces and calls it with the picker id.
 */
package app.select

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import android.widget.DatePicker
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import java.util.Calendar

/**
 * A date picker dialog, from [minDate] to [maxDate] when given. The picked date (month 0-based) goes to the
 * target fragment, or else the activity, under the listener it implements; the picker id tells the host's
 * pickers apart.
 */
class DateDialogFragment : DialogFragment(), DatePickerDialog.OnDateSetListener {

    /**
     * Both methods have empty defaults, and a DateListener host gets both called for every pick.
     */
    interface DateListener {
        fun onDatePicked(pickerId: Int, year: Int, month: Int, day: Int) {}
        fun onIdentificationResult(dialogId: Int, year: Int, month: Int, dayOfMonth: Int) {}
    }

    /**
     * A Listener host gets onDatePicked and then onDateSet for every pick.
     */
    interface Listener {
        fun onDatePicked(pickerType: Int, year: Int, month: Int, day: Int) {}
        fun onDateSet(requestCode: Int, year: Int, month: Int, day: Int) {}
    }

    interface TabSelectionListener {
        fun onDateSelected(requestCode: Int, year: Int, month: Int, dayOfMonth: Int)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        // The month from the arguments goes in unchanged, so it must already be 0-based.
        return DatePickerDialog(requireContext(), this, args.getInt(YEAR), args.getInt(MONTH), args.getInt(DAY)).apply {
            (args.getSerializable(MIN_DATE) as Calendar?)?.let { datePicker.minDate = it.timeInMillis }
            (args.getSerializable(MAX_DATE) as Calendar?)?.let { datePicker.maxDate = it.timeInMillis }
        }
    }

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, day: Int) {
        val id = requireArguments().getInt(PICKER_ID)
        // The target fragment wins over the activity, and when neither implements a listener the
        // pick is dropped. A host implementing several interfaces gets only the first matching
        // branch. Example: a target implementing only TabSelectionListener gets onDateSelected
        // even when the activity is a DateListener.
        when (val host = listOf(targetFragment, activity).firstOrNull { it is DateListener || it is Listener || it is TabSelectionListener }) {
            is DateListener -> host.run { onDatePicked(id, year, month, day); onIdentificationResult(id, year, month, day) }
            is Listener -> host.run { onDatePicked(id, year, month, day); onDateSet(id, year, month, day) }
            is TabSelectionListener -> host.onDateSelected(id, year, month, day)
        }
    }

    companion object {
        private const val PICKER_ID = "pickerId"
        private const val YEAR = "year"
        private const val MONTH = "month"
        private const val DAY = "day"
        private const val MIN_DATE = "minDate"
        private const val MAX_DATE = "maxDate"

        @JvmStatic
        fun newInstance(pickerId: Int, year: Int, month: Int, day: Int, minDate: Calendar?, maxDate: Calendar?) =
            DateDialogFragment().apply {
                // A null minDate or maxDate is stored as null, so onCreateDialog leaves that bound
                // unset.
                arguments = bundleOf(PICKER_ID to pickerId, YEAR to year, MONTH to month, DAY to day, MIN_DATE to minDate, MAX_DATE to maxDate)
            }
    }
}
