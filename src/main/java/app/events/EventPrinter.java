/*
 * Renders three tables onto printed pages: incoming events, then outgoing assignments, then
 * rejected assignments. Each table has a heading, column labels, one row per entry, and closing
 * totals for all rows and for rows dated in the current month. The print pass calls prepare, then
 * getPageCount, then renderPage once per page. renderPage ignores its page number and resumes from
 * the per-list index fields, so pages must be rendered in order after a prepare call. One shared
 * row counter caps each page, so a page can hold the end of one table and the start of the next.
 * Running sums live in fields so that totals cover rows spread over several pages.
 */
package app.events;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.text.TextPaint;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import se.velvivio.R;
import se.velvivio.api.domain.Assignment;
import se.velvivio.api.domain.IncomingEvent;
import se.velvivio.ui.util.FontHelper;
import se.velvivio.ui.util.UiHelper;

import app.common.AssignmentDetailsBuilder;
import app.common.CurrencyFormat;
import app.common.PageRenderer;

public class EventPrinter implements PageRenderer {

    /**
     * Cell text wider than its column is cut at the end and given an ellipsis.
     */
    private static final TextUtils.TruncateAt ellipsizeMode = TextUtils.TruncateAt.END;
    /**
     * renderPage calls isEmpty on all three lists, so each must be non-null by the time pages are
     * drawn, even though totalItemCount tolerates null.
     */
    private final List<IncomingEvent> incomingEvents;
    private final List<Assignment> rejectedAssignments;
    private final List<Assignment> assignments;
    private final Context context;
    /**
     * Drawing cursor in canvas units. yPos is the text baseline and moves down the page; xPos
     * moves right one column at a time and returns to the left margin of 54 after each row.
     */
    private int yPos;
    private int xPos;
    /**
     * Rows drawn on the current page, shared by all three tables. renderPage resets it, and every
     * row loop checks it before drawing.
     */
    private int rowsOnPage;
    /**
     * Index of the next entry to draw in each list. A value of zero means the table has not
     * started yet, which is what triggers its heading.
     */
    private int incomingIndex;
    private int assignmentIndex;
    private int rejectedIndex;
    /**
     * Running totals for the outgoing and incoming tables, carried across pages and cleared by
     * prepare.
     */
    private double assignmentSum;
    private double assignmentMonthSum;
    private double incomingSum;
    private double incomingMonthSum;


    public EventPrinter(Context context, List<IncomingEvent> incomingEvents, List<Assignment> assignments, List<Assignment> rejectedAssignments) {
        this.context = context;
        this.incomingEvents = incomingEvents;
        this.assignments = assignments;
        this.rejectedAssignments = rejectedAssignments;
    }

    /**
     * Draws the outgoing table from assignmentIndex onward until the list ends or the page row
     * limit is reached. If the list is finished, it then adds the totals.
     */
    private void drawAssignments(Canvas canvas) {
        String headerDate = getResources().getString(R.string.print_header_date);
        String headerName = getResources().getString(R.string.print_header_name);
        String headerRecipient = getResources().getString(R.string.print_header_type);
        String headerAccount = getResources().getString(R.string.print_header_account);
        String headerAmount = getResources().getString(R.string.print_header_amount);

        float dateWidth;
        float nameWidth;
        float recipientWidth;
        float accountWidth;

        TextPaint paint = new TextPaint();
        paint.setColor(getResources().getColor(R.color.black_transparent_87));
        paint.setTypeface(FontHelper.getTypeface(context, FontHelper.FontStyle.BOLD));
        paint.setTextSize(12);
        // Widths come from the bold 12-point label text plus fixed padding, so body rows line up
        // under the labels. They are measured before the paint switches to the heading or body
        // font.
        dateWidth = paint.measureText(headerDate) + 40;
        nameWidth = paint.measureText(headerName) + 32;
        recipientWidth = paint.measureText(headerRecipient) + 80;
        accountWidth = paint.measureText(headerAccount) + 80;

        // The heading and labels appear only on the page where the table starts; continuation
        // pages go straight to rows. The heading takes 38 units of height and the labels another
        // 38.
        if(assignmentIndex == 0){
            paint.setTypeface(FontHelper.getTypeface(context, FontHelper.FontStyle.HEADLINE_NORMAL));
            paint.setTextSize(20);
            canvas.drawText(getResources().getString(R.string.print_header_future_events), 54, yPos, paint);
            yPos += 38;

            paint.setTypeface(FontHelper.getTypeface(context, FontHelper.FontStyle.BOLD));
            paint.setTextSize(12);
            canvas.drawText(headerDate, xPos, yPos, paint);
            xPos += dateWidth;
            canvas.drawText(headerName, xPos, yPos, paint);
            xPos += nameWidth;
            canvas.drawText(headerRecipient, xPos, yPos, paint);
            xPos += recipientWidth;
            canvas.drawText(headerAccount, xPos, yPos, paint);
            xPos += accountWidth;
            canvas.drawText(headerAmount, xPos, yPos, paint);
            xPos = 54;
            yPos += 38;
        }

        paint.setTypeface(FontHelper.getTypeface(context, FontHelper.FontStyle.NORMAL));

        // Local copies of the carried sums are added to in the loop and written back afterwards,
        // so the final totals include rows drawn on earlier pages.
        double sum = assignmentSum;
        double monthSum = assignmentMonthSum;
        // The guard admits a row while the counter is at most 30. Each row adds 19 units of height
        // and one to the counter.
        while(rowsOnPage <= 30 && assignmentIndex < assignments.size()){
            Assignment assignment = assignments.get(assignmentIndex);

            canvas.drawText(TextUtils.ellipsize(assignment.getDrawDate(), paint, dateWidth, ellipsizeMode).toString(), xPos, yPos, paint);
            xPos += dateWidth;
            canvas.drawText(TextUtils.ellipsize(assignment.getRecipientName(), paint, nameWidth, ellipsizeMode).toString(), xPos, yPos, paint);
            xPos += nameWidth;
            canvas.drawText(TextUtils.ellipsize(AssignmentDetailsBuilder.getTypeLabel(assignment), paint, recipientWidth, ellipsizeMode).toString(), xPos, yPos, paint);
            xPos += recipientWidth;
            // With no account number the cursor is not advanced, so the amount is drawn where the
            // account column would start.
            if(assignment.getRecipientAccountNumber() != null) {
                canvas.drawText(TextUtils.ellipsize(assignment.getRecipientAccountNumber(), paint, accountWidth, ellipsizeMode).toString(), xPos, yPos, paint);
                xPos += accountWidth;
            }

            canvas.drawText(CurrencyFormat.formatSwedishCurrency(assignment.getAmount()), xPos, yPos, paint);
            sum += assignment.getAmount();
            // Only rows whose draw date falls in the current calendar month add to the month
            // total. Unparsable dates add nothing to it.
            if(isCurrentMonth(assignment.getDrawDate())){
                monthSum += assignment.getAmount();
            }
            // Advances one row: 19 units down, back to the left margin, and counted against both
            // the list index and the page limit.
            yPos += 19;
            xPos = 54;
            assignmentIndex++;
            rowsOnPage++;
        }

        assignmentSum = sum;
        assignmentMonthSum = monthSum;

        // Totals appear only on the page where the last row lands. The rule sits 12 units above
        // the next baseline, between the last row and the total line.
        if(assignmentIndex == assignments.size()){
            canvas.drawLine(54, yPos - 12, canvas.getWidth() - 54, yPos - 12, paint);
            paint.setTypeface(FontHelper.getTypeface(context, FontHelper.FontStyle.BOLD));
            canvas.drawText(getResources().getString(R.string.print_events_total) + CurrencyFormat.formatSwedishCurrency(sum), 54, yPos, paint);
            paint.setTypeface(FontHelper.getTypeface(context, FontHelper.FontStyle.NORMAL));
            yPos += 19;
            canvas.drawText(getResources().getString(R.string.print_events_month_total) + CurrencyFormat.formatSwedishCurrency(monthSum), 54, yPos, paint);
            yPos += 38;
        }
    }

    /**
     * Draws the incoming table the same way as the outgoing one, with its own index, sums and
     * paddings. The description goes under the type label and the account number under the account
     * label.
     */
    private void drawIncomingEvents(Canvas canvas) {
        String headerDate = getResources().getString(R.string.print_header_date);
        String headerName = getResources().getString(R.string.print_header_name);
        String headerRecipient = getResources().getString(R.string.print_header_account);
        String headerType = getResources().getString(R.string.print_header_type);
        String headerAmount = getResources().getString(R.string.print_header_amount);


        float dateWidth;
        float nameWidth;
        float recipientWidth;
        float accountWidth;

        TextPaint paint = new TextPaint();
        paint.setColor(getResources().getColor(R.color.black_transparent_87));
        paint.setTypeface(FontHelper.getTypeface(context, FontHelper.FontStyle.BOLD));
        paint.setTextSize(12);
        dateWidth = paint.measureText(headerDate) + 40;
        nameWidth = paint.measureText(headerName) + 64;
        recipientWidth = paint.measureText(headerType) + 80;
        accountWidth = paint.measureText(headerRecipient) + 64;

        if(incomingIndex == 0){
            paint.setTypeface(FontHelper.getTypeface(context, FontHelper.FontStyle.HEADLINE_NORMAL));
            paint.setTextSize(20);
            canvas.drawText(getResources().getString(R.string.print_header_incoming_events), 54, yPos, paint);
            yPos += 38;

            paint.setTypeface(FontHelper.getTypeface(context, FontHelper.FontStyle.BOLD));
            paint.setTextSize(12);
            canvas.drawText(headerDate, xPos, yPos, paint);
            xPos += dateWidth;
            canvas.drawText(headerName, xPos, yPos, paint);
            xPos += nameWidth;
            canvas.drawText(headerType, xPos, yPos, paint);
            xPos += recipientWidth;
            canvas.drawText(headerRecipient, xPos, yPos, paint);
            xPos += accountWidth;
            canvas.drawText(headerAmount, xPos, yPos, paint);
            xPos = 54;
            yPos += 38;
        }

        paint.setTypeface(FontHelper.getTypeface(context, FontHelper.FontStyle.NORMAL));

        double sum = incomingSum;
        double monthSum = incomingMonthSum;
        while(rowsOnPage <= 30 && incomingIndex < incomingEvents.size()){
            IncomingEvent e = incomingEvents.get(incomingIndex);
            // Only the first 10 characters of the incoming date are printed; the Math.min bound
            // lets shorter strings print whole. Incoming cells are not ellipsized, so long text
            // can run into the next column.
            canvas.drawText(e.getIncomingDate().substring(0, Math.min(e.getIncomingDate().length(), 10)), xPos, yPos, paint);
            xPos += dateWidth;
            canvas.drawText(e.getToAccountName(), xPos, yPos, paint);
            xPos += nameWidth;
            canvas.drawText(e.getDescription(), xPos, yPos, paint);
            xPos += recipientWidth;
            canvas.drawText(e.getToAccountNumber(), xPos, yPos, paint);
            xPos += accountWidth;
            canvas.drawText(CurrencyFormat.formatSwedishCurrency(e.getAmount()), xPos, yPos, paint);
            sum += e.getAmount();
            if (isCurrentMonth(e.getIncomingDate())){
                monthSum += e.getAmount();
            }
            yPos += 19;
            xPos = 54;
            incomingIndex++;
            rowsOnPage++;
        }

        incomingSum = sum;
        incomingMonthSum = monthSum;

        if(incomingIndex == incomingEvents.size()) {
            canvas.drawLine(54, yPos - 12, canvas.getWidth() - 54, yPos - 12, paint);
            paint.setTypeface(FontHelper.getTypeface(context, FontHelper.FontStyle.BOLD));
            canvas.drawText(getResources().getString(R.string.print_events_total) + CurrencyFormat.formatSwedishCurrency(sum), 54, yPos, paint);
            paint.setTypeface(FontHelper.getTypeface(context, FontHelper.FontStyle.NORMAL));
            yPos += 19;
            canvas.drawText(getResources().getString(R.string.print_events_month_total) + CurrencyFormat.formatSwedishCurrency(monthSum), 54, yPos, paint);
            yPos += 38;
        }
    }

    /**
     * Draws the rejected table with the reason in a wide column after the account. Its sums start
     * at zero in each call rather than being carried in fields.
     */
    private void drawRejectedAssignments(Canvas canvas) {
        String headerDate = getResources().getString(R.string.print_header_date);
        String headerName = getResources().getString(R.string.print_header_name);
        String headerRecipient = getResources().getString(R.string.print_header_reason);
        String headerAccount = getResources().getString(R.string.print_header_account);
        String headerAmount = getResources().getString(R.string.print_header_amount);

        float dateWidth;
        float nameWidth;
        float recipientWidth;
        float accountWidth;

        TextPaint paint = new TextPaint();
        paint.setColor(getResources().getColor(R.color.black_transparent_87));
        paint.setTypeface(FontHelper.getTypeface(context, FontHelper.FontStyle.BOLD));
        paint.setTextSize(12);
        dateWidth = paint.measureText(headerDate) + 40;
        nameWidth = paint.measureText(headerName) + 32;
        recipientWidth = paint.measureText(headerRecipient) + 144;
        accountWidth = paint.measureText(headerAccount) + 32;

        if(rejectedIndex == 0){
            paint.setTypeface(FontHelper.getTypeface(context, FontHelper.FontStyle.HEADLINE_NORMAL));
            paint.setTextSize(20);
            canvas.drawText(getResources().getString(R.string.print_header_rejected_events), 54, yPos, paint);
            yPos += 38;

            paint.setTypeface(FontHelper.getTypeface(context, FontHelper.FontStyle.BOLD));
            paint.setTextSize(12);
            canvas.drawText(headerDate, xPos, yPos, paint);
            xPos += dateWidth;
            canvas.drawText(headerName, xPos, yPos, paint);
            xPos += nameWidth;
            canvas.drawText(headerAccount, xPos, yPos, paint);
            xPos += accountWidth;
            canvas.drawText(headerRecipient, xPos, yPos, paint);
            xPos += recipientWidth;
            canvas.drawText(headerAmount, xPos, yPos, paint);
            xPos = 54;
            yPos += 38;
        }

        paint.setTypeface(FontHelper.getTypeface(context, FontHelper.FontStyle.NORMAL));

        double sum = 0;
        double monthSum = 0;

        while(rowsOnPage <= 30 && rejectedIndex < rejectedAssignments.size()){
            Assignment assignment = rejectedAssignments.get(rejectedIndex);

            canvas.drawText(TextUtils.ellipsize(assignment.getDrawDate(), paint, dateWidth, ellipsizeMode).toString(), xPos, yPos, paint);
            xPos += dateWidth;
            canvas.drawText(TextUtils.ellipsize(assignment.getRecipientName(), paint, nameWidth, ellipsizeMode).toString(), xPos, yPos, paint);
            xPos += nameWidth;
            // A missing account number prints as an empty cell. The cursor still advances, so the
            // reason and amount keep their columns.
            canvas.drawText(TextUtils.ellipsize(assignment.getRecipientAccountNumber() == null ? "" : assignment.getRecipientAccountNumber(), paint, accountWidth, ellipsizeMode).toString(), xPos, yPos, paint);
            xPos += accountWidth;
            canvas.drawText(TextUtils.ellipsize(assignment.getRejectedReason(), paint, recipientWidth, ellipsizeMode).toString(), xPos, yPos, paint);
            xPos += recipientWidth;
            canvas.drawText(CurrencyFormat.formatSwedishCurrency(assignment.getAmount()), xPos, yPos, paint);
            sum += assignment.getAmount();
            if(isCurrentMonth(assignment.getDrawDate())){
                monthSum += assignment.getAmount();
            }
            yPos += 19;
            xPos = 54;
            rejectedIndex++;
            rowsOnPage++;
        }

        if(rejectedIndex == rejectedAssignments.size()) {
            canvas.drawLine(54, yPos - 12, canvas.getWidth() - 54, yPos - 12, paint);
            paint.setTypeface(FontHelper.getTypeface(context, FontHelper.FontStyle.BOLD));
            canvas.drawText(getResources().getString(R.string.print_events_total) + CurrencyFormat.formatSwedishCurrency(sum), 54, yPos, paint);
            paint.setTypeface(FontHelper.getTypeface(context, FontHelper.FontStyle.NORMAL));
            yPos += 19;
            canvas.drawText(getResources().getString(R.string.print_events_month_total) + CurrencyFormat.formatSwedishCurrency(monthSum), 54, yPos, paint);
            yPos += 38;
        }
    }


    /**
     * Tells whether a date string falls in the same year and month as the device clock. Dashes are
     * removed so a yyyy-MM-dd value parses with the yyyyMMdd pattern. DateFormat.parse(String)
     * need not consume the whole text, so anything after the eight digits is ignored. A
     * ParseException is printed and the method returns false.
     */
    private boolean isCurrentMonth(String date){

        // The same Calendar supplies the current year and month first, then is reused to hold the
        // parsed date.
        Calendar cal = Calendar.getInstance();
        int currentYear = cal.get(Calendar.YEAR);
        int currentMonth = cal.get(Calendar.MONTH);
        date = date.replace("-", "");

        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd",  UiHelper.getSwedishLocale());
        try {
            cal.setTime(sdf.parse(date));
            int year = cal.get(Calendar.YEAR);
            int month = cal.get(Calendar.MONTH);
            return (year == currentYear && month == currentMonth);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Counts entries across all three lists, treating a null list as empty. It is used only for
     * the page count.
     */
    private int totalItemCount() {
        int incoming = incomingEvents == null ? 0 : incomingEvents.size();
        int outgoing = assignments == null ? 0 : assignments.size();
        int rejected = rejectedAssignments == null ? 0 : rejectedAssignments.size();

        return (outgoing + incoming + rejected);
    }

    private Resources getResources(){
        return context.getResources();
    }


    /**
     * Must run before each print pass. It rewinds the three list indexes and clears the carried
     * sums, so a second pass starts again from the first row.
     */
    @Override
    public void prepare() {
        incomingIndex = 0;
        rejectedIndex = 0;
        assignmentIndex = 0;
        assignmentSum = 0;
        assignmentMonthSum = 0;
        incomingSum = 0;
        incomingMonthSum = 0;
    }

    /**
     * Allows thirty entries per page, rounded up, with at least one page. For example, 0 entries
     * give max(0,30)/30 = 1 page, 31 give ceil(31/30) = 2, and 60 give 2.
     */
    @Override
    public int getPageCount() {
        return (int) Math.ceil(Math.max(totalItemCount(), 30) / 30.0);
    }

    /**
     * Puts the cursor at the margin (54, 72), clears the row counter, then continues the tables in
     * order: incoming, outgoing, rejected.
     */
    @Override
    public void renderPage(int pageIndex, Canvas page) {
        yPos = 72;
        xPos = 54;

        rowsOnPage = 0;

        // The index check skips a finished table, so its heading and totals are not drawn again on
        // later pages.
        if(!incomingEvents.isEmpty() && incomingIndex < incomingEvents.size()) {
            drawIncomingEvents(page);
        }

        // The outgoing table starts only if the incoming rows left room on the page and its own
        // rows are not yet finished.
        if(!assignments.isEmpty() && rowsOnPage < 30 && assignmentIndex < assignments.size()) {
            drawAssignments(page);
        }

        if(!rejectedAssignments.isEmpty() && rowsOnPage < 30) {
            drawRejectedAssignments(page);
        }
    }
}
