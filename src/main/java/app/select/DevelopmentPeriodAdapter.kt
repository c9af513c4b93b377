package app.select

import android.content.Context
import se.velvivio.api.domain.FundDevelopment.DevelopmentPeriod

/** A fund's development periods to pick from, each labelled with its text. */
class DevelopmentPeriodAdapter private constructor(context: Context, periods: List<DevelopmentPeriod>) :
    FundDataAdapter<DevelopmentPeriod>(context, periods) {
    override fun label(item: DevelopmentPeriod): String = getLabel(item)

    fun getLabel(period: DevelopmentPeriod): String = period.text

    companion object {
        @JvmStatic
        fun create(context: Context, periods: List<DevelopmentPeriod>) = DevelopmentPeriodAdapter(context, periods)
    }
}
