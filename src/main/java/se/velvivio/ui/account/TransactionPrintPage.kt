/*
 * Draws a printable account statement onto canvas pages: a header with account number, name, owner
 * and three amounts, then a table of up to 25 transactions, then a date-range footer. The caller
 * is expected to call prepare, then getPageCount, then renderPage once per page in order.
 * renderPage ignores its page index and instead advances the shared transactionIndex cursor, so
 * each call continues where the previous one stopped. Paints are built once at construction and
 * reused, and amountPaint has its color set again before every amount it draws.
 */
package se.velvivio.ui.account

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import app.extensions.format
import app.common.PageRenderer
import se.velvivio.R
import se.velvivio.api.domain.Account
import se.velvivio.api.domain.Transaction
import se.velvivio.ui.util.FontHelper
import se.velvivio.ui.util.UiHelper
import androidx.core.content.ContextCompat

/**
 * Render a transaction page for the transactions printing workflow.
 */
class TransactionPrintPage(
    private val context: Context,
    private val account: Account,
    transactionListToPrint: List<Transaction>,
    private val printStartDate: String,
    private val printEndDate: String
) : PageRenderer {
    /**
     * Cursor into transactions shared across renderPage calls; each drawn row advances it by one,
     * so it equals the number of transactions already printed.
     */
    private var transactionIndex: Int = 0

    /**
     * Rewinds the cursor so a new print pass starts at the first transaction; without it a second
     * pass would draw pages with empty tables.
     */
    override fun prepare() {
        transactionIndex = 0
    }

    /**
     * Divides by the row limit and rounds up, with the count raised to one full page first so an
     * empty list still gives one page. E.g. 0 transactions give max(0, 25) / 25 = 1 page; 60 give
     * ceil(60 / 25) = 3 pages, the last holding 10 rows.
     */
    override fun getPageCount(): Int {
        return Math.ceil(
            Math.max(transactions.size, Constants.TRANSACTIONS_PER_PAGE).toDouble() / Constants.TRANSACTIONS_PER_PAGE
        ).toInt()
    }

    /**
     * Draws the same header on every page, then up to TRANSACTIONS_PER_PAGE rows from the cursor
     * onward; since pageIndex is never read, pages only come out right when rendered in sequence
     * after prepare.
     */
    override fun renderPage(pageIndex: Int, canvas: Canvas) {
        var y = Constants.PAGE_MARGIN_TOP

        // The label column steps down from y = 72: title at 72, account line at 112, then four
        // labels at 152, 172, 192 and 212.
        canvas.drawText(context.getString(R.string.my_account_events), Constants.PAGE_MARGIN_RIGHT, y, titlePaint)
        y += 40
        canvas.drawText("${account.accountNumber}, ${account.name}", Constants.PAGE_MARGIN_RIGHT, y, normalPaint)

        y += 40
        canvas.drawText(context.getString(R.string.transaction_print_owner), Constants.PAGE_MARGIN_RIGHT, y, normalPaint)
        y += 20
        canvas.drawText(context.getString(R.string.transaction_print_disposable), Constants.PAGE_MARGIN_RIGHT, y, normalPaint)
        y += 20
        canvas.drawText(context.getString(R.string.transaction_print_balance), Constants.PAGE_MARGIN_RIGHT, y, normalPaint)
        y += 20
        canvas.drawText(context.getString(R.string.transaction_print_reserved_amount), Constants.PAGE_MARGIN_RIGHT, y, darkRedPaint)

        // Restarts at 72 + 60 + 20 = 152 so the four right-aligned values sit on the same lines as
        // the four labels above, each ending at width - 54 - 280.
        y = Constants.PAGE_MARGIN_TOP + Constants.IMAGE_MARGIN_TOP + 20
        canvas.drawText(
            UiHelper.toTitleCase(account.accountOwner.fullName),
            canvas.width - Constants.PAGE_MARGIN_RIGHT - Constants.DATA_COLUMN_WIDTH,
            y,
            rightPaint
        )
        y += 20
        canvas.drawText(
            account.availableAmount.format(),
            canvas.width - Constants.PAGE_MARGIN_RIGHT - Constants.DATA_COLUMN_WIDTH,
            y,
            rightPaint
        )
        y += 20
        canvas.drawText(
            account.currentAmount.format(),
            canvas.width - Constants.PAGE_MARGIN_RIGHT - Constants.DATA_COLUMN_WIDTH,
            y,
            rightPaint
        )
        y += 20
        canvas.drawText(
            account.outstandingAmount.format(),
            canvas.width - Constants.PAGE_MARGIN_RIGHT - Constants.DATA_COLUMN_WIDTH,
            y,
            boldRightPaint
        )

        // Transaction list
        y = Constants.PAGE_MARGIN_TOP + Constants.BODY_MARGIN_TOP
        // Table headings sit at y = 72 + 200 = 272; the amount and balance headings end at the
        // same x as the values drawn under them.
        canvas.drawText(context.getString(R.string.date), Constants.PAGE_MARGIN_RIGHT, y, boldLeftPaint)
        canvas.drawText(
            context.getString(R.string.text),
            Constants.PAGE_MARGIN_RIGHT + Constants.DATE_COLUMN_WIDTH,
            y,
            boldLeftPaint
        )
        canvas.drawText(
            context.getString(R.string.amount),
            canvas.width - Constants.PAGE_MARGIN_RIGHT - Constants.BALANCE_COLUMN_WIDTH,
            y,
            rightPaint
        )
        canvas.drawText(
            context.getString(R.string.balance),
            canvas.width - Constants.PAGE_MARGIN_RIGHT,
            y,
            rightPaint
        )

        // Stays at the header row when no transaction is drawn on this page
        var rowY = y
        // Always loops 25 times; once the cursor passes the end of the list the remaining passes
        // draw nothing, which is how the last page ends short. A full page puts rows at 292
        // through 772.
        for (i in 1..Constants.TRANSACTIONS_PER_PAGE) {
            if (transactionIndex < transactions.size) {
                val transaction = transactions[transactionIndex]

                y += 20
                rowY = y
                canvas.drawText(
                    transaction.postedDateString,
                    Constants.PAGE_MARGIN_RIGHT,
                    y,
                    normalPaint
                )
                canvas.drawText(
                    transaction.memoText,
                    Constants.PAGE_MARGIN_RIGHT + Constants.DATE_COLUMN_WIDTH,
                    y,
                    normalPaint
                )

                // amountPaint is shared, so its color is set before each amount: red for
                // negatives, the normal text color for zero and positives.
                if (transaction.amount < 0.0) {
                    amountPaint.color = ContextCompat.getColor(context, R.color.red)
                } else {
                    amountPaint.color = ContextCompat.getColor(context, R.color.black_transparent_87)
                }
                canvas.drawText(
                    transaction.amount.format(),
                    canvas.width - Constants.PAGE_MARGIN_RIGHT - Constants.BALANCE_COLUMN_WIDTH,
                    y,
                    amountPaint
                )

                // Same color rule, judged separately on the running balance rather than on the
                // amount.
                if (transaction.accountBalance < 0.0) {
                    amountPaint.color = ContextCompat.getColor(context, R.color.red)
                } else {
                    amountPaint.color = ContextCompat.getColor(context, R.color.black_transparent_87)
                }
                canvas.drawText(
                    transaction.accountBalance.format(),
                    canvas.width - Constants.PAGE_MARGIN_RIGHT,
                    y,
                    amountPaint
                )

                transactionIndex++
            }
        }

        // Bottom print text
        val dateText =
            String.format(context.getString(R.string.transaction_print_date), printStartDate, printEndDate)
        // Footer sits 50 below the last drawn row, or 50 below the header row when this page drew
        // no row.
        canvas.drawText(dateText, canvas.width - Constants.PAGE_MARGIN_RIGHT, rowY + 50, datePaint)
    }

    /**
     * Holds the list as passed in; although declared below the methods, it is initialized during
     * construction, before any render call can read it.
     */
    private val transactions = transactionListToPrint

    private val titlePaint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.black_transparent_87)
        typeface = FontHelper.getTypeface(context, FontHelper.FontStyle.HEADLINE_NORMAL)
        textSize = Constants.TITLE_TEXT_SIZE
    }
    private val normalPaint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.black_transparent_87)
        typeface = FontHelper.getTypeface(context, FontHelper.FontStyle.NORMAL)
        textSize = Constants.NORMAL_TEXT_SIZE
    }
    private val darkRedPaint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.darkRed)
        typeface = FontHelper.getTypeface(context, FontHelper.FontStyle.NORMAL)
        textSize = Constants.NORMAL_TEXT_SIZE
    }
    /**
     * Bold, right-aligned and dark red; used only for the outstanding amount in the header.
     */
    private val boldRightPaint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.darkRed)
        typeface = FontHelper.getTypeface(context, FontHelper.FontStyle.BOLD)
        textSize = Constants.NORMAL_TEXT_SIZE
        textAlign = Paint.Align.RIGHT
    }
    private val rightPaint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.black_transparent_87)
        typeface = FontHelper.getTypeface(context, FontHelper.FontStyle.BOLD)
        textSize = Constants.NORMAL_TEXT_SIZE
        textAlign = Paint.Align.RIGHT
    }
    /**
     * Sets no textSize, so the table headings use Paint's default size rather than
     * NORMAL_TEXT_SIZE.
     */
    private val boldLeftPaint = Paint().apply {
        typeface = FontHelper.getTypeface(context, FontHelper.FontStyle.BOLD)
        color = ContextCompat.getColor(context, R.color.black_transparent_87)
        textAlign = Paint.Align.LEFT
    }
    private val amountPaint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.black_transparent_87)
        typeface = FontHelper.getTypeface(context, FontHelper.FontStyle.NORMAL)
        textSize = Constants.NORMAL_TEXT_SIZE
        textAlign = Paint.Align.RIGHT
    }
    private val datePaint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.black_transparent_87)
        typeface = FontHelper.getTypeface(context, FontHelper.FontStyle.HEADLINE_NORMAL)
        textSize = Constants.TITLE_TEXT_SIZE
        textAlign = Paint.Align.RIGHT
    }

    /**
     * Layout values in canvas units; PAGE_MARGIN_RIGHT serves as both the left x of the label and
     * table columns and the inset from the right edge.
     */
    object Constants {
        const val TITLE_TEXT_SIZE: Float = 20f
        const val NORMAL_TEXT_SIZE: Float = 12f
        const val PAGE_MARGIN_TOP: Float = 72f
        const val PAGE_MARGIN_RIGHT: Float = 54f
        const val IMAGE_MARGIN_TOP: Float = 60f
        const val BODY_MARGIN_TOP: Float = 200f
        const val DATA_COLUMN_WIDTH: Float = 280f
        const val BALANCE_COLUMN_WIDTH: Float = 100f
        const val DATE_COLUMN_WIDTH: Float = 80f

        /**
         * Shared by getPageCount and renderPage, so the page count always matches the rows each
         * page draws.
         */
        const val TRANSACTIONS_PER_PAGE = 25
    }
}
