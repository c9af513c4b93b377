package app.select

import android.app.DatePickerDialog
import android.content.Context
import java.util.Calendar

/** A date picker dialog whose dates run from [minDate] to [maxDate]. */
class DateRangePickerDialog(
    context: Context,
    listener: OnDateSetListener,
    year: Int,
    month: Int,
    dayOfMonth: Int,
    minDate: Calendar,
    maxDate: Calendar,
) : DatePickerDialog(context, listener, year, month, dayOfMonth) {
    init {
        datePicker.minDate = minDate.timeInMillis
        datePicker.maxDate = maxDate.timeInMillis
    }
}
