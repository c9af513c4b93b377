package app.common;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.pdf.PrintedPdfDocument;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * onLayout creates the document and the page count that onWrite uses. onWrite closes the document
 * and clears it, so each write needs a layout first.
 */
@TargetApi(Build.VERSION_CODES.KITKAT)
public class PdfPrintAdapter extends PrintDocumentAdapter
{
    private final PageRenderer renderer;

    private final Context context;

    private int pageCount;

    private PrintedPdfDocument printedDocument;

    public PdfPrintAdapter(PageRenderer renderer,
                           Context context)
    {
        this.context = context;
        this.renderer = renderer;
    }

    /**
     * Both ends of a range are inclusive and pages are zero-based: a range from 0 to 2 covers the
     * first three pages.
     */
    private boolean isPageInRange(int page, PageRange[] ranges)
    {
        for (PageRange range : ranges) {
            if ((page >= range.getStart()) && (page <= range.getEnd()))
                return true;
        }

        return false;
    }

    @Override
    public void onLayout(PrintAttributes oldAttributes,
                         PrintAttributes newAttributes,
                         CancellationSignal cancellationSignal,
                         PrintDocumentAdapter.LayoutResultCallback callback,
                         Bundle metadata)
    {
        // Created before the cancellation check, so a cancelled layout still replaces the previous
        // document.
        if (printedDocument != null) {
            printedDocument.close();
        }
        printedDocument = new PrintedPdfDocument(context, newAttributes);

        // Respond to cancellation request
        if (cancellationSignal.isCanceled() ) {
            callback.onLayoutCancelled();
            return;
        }

        // Compute the expected number of printed pages
        pageCount = renderer.getPageCount();

        // The framework is told the count is unknown, but pageCount still bounds the loop in
        // onWrite. Zero pages fails the layout.
        if (pageCount > 0) {
            // Return print information to print framework
            PrintDocumentInfo info = new PrintDocumentInfo
                    .Builder("print_output.pdf")
                    .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
                    .setPageCount(PrintDocumentInfo.PAGE_COUNT_UNKNOWN)
                    .build();
            // Content layout reflow is complete
            callback.onLayoutFinished(info, true);
        }
        else {
            // Otherwise report an error to the print framework
            callback.onLayoutFailed("Page count calculation failed.");
        }
    }

    @Override
    public void onWrite(final PageRange[] pageRanges,
                        final ParcelFileDescriptor destination,
                        final CancellationSignal cancellationSignal,
                        final PrintDocumentAdapter.WriteResultCallback callback)
    {
        // Prepare pdf for printing
        renderer.prepare();

        // Iterate over each page of the document,
        // check if it's in the output range.
        for (int i = 0; i < pageCount; i++) {

            // Check to see if this page is in the output range.
            if (isPageInRange(i, pageRanges)) {

                // Create a new page with this page's index.
                PdfDocument.Page page = printedDocument.startPage(i);

                // Render text and graphics into the page.

                Canvas canvas = page.getCanvas();

                // Receives the zero-based index, the same one passed to startPage.
                renderer.renderPage(i, canvas);

                // Rendering is complete, so page can be finalized.
                printedDocument.finishPage(page);
            }
        }

        // Write the document content to the file destination.
        try {
            // The finally block closes the document on success and on failure alike.
            printedDocument.writeTo(new FileOutputStream(destination.getFileDescriptor()));
        } catch (IOException e) {
            // For any reason  onWriteFailed is called.
            callback.onWriteFailed(e.toString());
            return;
        } finally {
            // Close the PrintedPdfDocument and set it to null.
            printedDocument.close();
            printedDocument = null;
        }

        // The document has been written, so call onWriteFinished
        // reporting all pages.
        callback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});
    }
}
