package app.select

import android.content.Context
import java.util.Calendar
import java.util.Date

/** The months from [start] to [end], both included, each as the date of that month in [start]. */
class MonthPickerAdapter private constructor(context: Context, months: List<Date>) : FundDataAdapter<Date>(context, months) {
    companion object {
        @JvmStatic
        fun create(context: Context, start: Calendar, end: Calendar): MonthPickerAdapter {
            val months = mutableListOf<Date>()
            val month = start.clone() as Calendar
            while (month.get(Calendar.YEAR) * 12 + month.get(Calendar.MONTH) <= end.get(Calendar.YEAR) * 12 + end.get(Calendar.MONTH)) {
                months.add(month.time)
                month.add(Calendar.MONTH, 1)
            }
            return MonthPickerAdapter(context, months)
        }
    }
}
