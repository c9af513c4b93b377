package app.select

import android.view.View

/** One fund's share, in percent, of a monthly saving, and the row that shows it. */
class FundShare(val fundId: String) {
    var percentage: Int = 0
    var view: View? = null
}
